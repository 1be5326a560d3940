package com.ixletro.app;

import java.util.List;

import rx.Observable;

/**
 * The general data path as the use cases (GeneralConfigModule) see it: version, config, banners,
 * notifications, location, animation config and feedback. FeedRepository serves it.
 */
public interface FeedRepositoryContract {

    /** Sends feedback (general_feedback). */
    Observable<ApiResponse> submit(FeedQuery query);

    /** The latest app version (general_version). */
    Observable<ClearRequest> clear();

    /** The remote config (general_config). */
    Observable<ApiResponse> refresh();

    /** A page of notifications (general_notifications). */
    Observable<GeneralNotifications> upload(PageRequest request);

    /** How many notifications are newer than the given id (general_notification_count). */
    Observable<ApiResponse> delete(String lastId);

    /** Banners, cached first (general_banner_list). */
    Observable<List<ListItem>> loadList();

    /** The newest notification (general_notification_top). */
    Observable<CountResult> count();

    /** The device's location (general_request_location). */
    Observable<GeneralRequestLocation> sync();

    /** The animation config, cached first (general_animation_config). */
    Observable<AnimationConfig> loadSettings();
}
