/*
 * Binds nine task classes to UseCase interfaces under @Named qualifiers; each provider method
 * returns its injected task unchanged, so the qualifier and the UseCase type parameters are the
 * only things a binding adds.
 */
package com.ixletro.app;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

@Module
public class GeneralConfigModule {

    /**
     * Each return is an upcast, so it compiles only while the task class implements the exact
     * UseCase type declared here; changing a task's type parameters means changing the matching
     * return type.
     */
    @Provides
    @Named("general_animation_config")
    UseCase<Object, AnimationConfig> provideGeneralAnimationConfig(LoadSettingsTask task) {
        return task;
    }

    @Provides
    @Named("general_banner_list")
    UseCase<Object, List<ListItem>> provideGeneralBannerList(LoadListTask task) {
        return task;
    }

    @Provides
    @Named("general_config")
    UseCase<Object, ApiResponse> provideGeneralConfig(RefreshTask task) {
        return task;
    }

    @Provides
    @Named("general_feedback")
    UseCase<FeedQuery, ApiResponse> provideGeneralFeedback(SubmitTask task) {
        return task;
    }

    @Provides
    @Named("general_notification_count")
    UseCase<String, ApiResponse> provideGeneralNotificationCount(DeleteTask task) {
        return task;
    }

    @Provides
    @Named("general_notification_top")
    UseCase<Object, CountResult> provideGeneralNotificationTop(CountTask task) {
        return task;
    }

    @Provides
    @Named("general_notifications")
    UseCase<PageRequest, GeneralNotifications> provideGeneralNotifications(UploadTask task) {
        return task;
    }

    @Provides
    @Named("general_request_location")
    UseCase<Object, GeneralRequestLocation> provideGeneralRequestLocation(SyncTask task) {
        return task;
    }

    @Provides
    @Named("general_version")
    UseCase<Object, ClearRequest> provideGeneralVersion(ClearTask task) {
        return task;
    }
}
