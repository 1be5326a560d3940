/*
 * Wires FeedbackActivity, SettingActivity and NotificationActivity by building a presenter for
 * each and handing it to that activity's injector. A Builder must be given an AppComponent2 before
 * build(). build() then adds a new GeneralConfigModule, and the private constructor copies both
 * into fields. Each public inject method forwards to a private helper that builds the whole chain
 * on every call: three services from AppComponent2 feed a task, the task and the config module
 * feed a provider, and the checked provider result feeds the presenter factory. Nothing is cached,
 * so injecting twice builds two separate chains.
 */
package com.ixletro.app;

import com.ixletro.app.vpn.ui.base.FeedbackActivity;
import com.ixletro.app.vpn.ui.base.FeedbackActivityInjector;
import com.ixletro.app.vpn.ui.base.NotificationActivity;
import com.ixletro.app.vpn.ui.base.NotificationActivityInjector;
import com.ixletro.app.vpn.ui.base.SettingActivity;
import com.ixletro.app.vpn.ui.base.SettingActivityInjector;

import dagger.internal.Preconditions;

public final class ActivityComponent2 implements ActivityComponent3 {
    /**
     * Always a GeneralConfigModule created in Builder.build(), because the Builder has no setter
     * for it. Every provide call below takes it as its first argument.
     */
    private GeneralConfigModule contextModule;

    /**
     * Source of the line handler, ads service and ads repository. Each injection asks it for them
     * again instead of keeping them.
     */
    private AppComponent2 dependencies;

    private ActivityComponent2(Builder builder) {
        this.applyBuilder(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Runs once from the constructor. build() has already filled contextModule and refused a
     * missing dependencies, so neither field is null afterwards.
     */
    private void applyBuilder(Builder builder) {
        this.contextModule = builder.contextModule;
        this.dependencies = builder.dependencies;
    }

    @Override
    public void inject(FeedbackActivity activity) {
        injectFeedbackActivity(activity);
    }

    @Override
    public void inject(SettingActivity activity) {
        injectSettingActivity(activity);
    }

    @Override
    public void inject(NotificationActivity activity) {
        injectNotificationActivity(activity);
    }

    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        // Arguments run innermost first. getLineHandler, getAdsService and getAdsRepository are
        // called and null-checked, SubmitTaskFactory builds the task, and provideGeneralFeedback
        // combines it with contextModule. Only then is the result null-checked and wrapped by
        // FeedbackPresenterFactory. A null at any checkNotNull throws NullPointerException with
        // that message before the activity receives anything.
        FeedbackActivityInjector.injectFeedbackPresenter(instance,
                FeedbackPresenterFactory.create(
                        Preconditions.checkNotNull(
                                GeneralFeedbackFactory.provideGeneralFeedback(
                                        this.contextModule,
                                        SubmitTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"))
        );
        return instance;
    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
        // Same chain as the feedback helper, but with ClearTaskFactory and provideGeneralVersion.
        // VersionPresenterFactory also takes a converter, which is created after the provider
        // result has passed its null check.
        SettingActivityInjector.injectSettingConfigStore(instance,
                VersionPresenterFactory.create(
                        Preconditions.checkNotNull(
                                GeneralVersionFactory.provideGeneralVersion(
                                        this.contextModule,
                                        ClearTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        VersionConverterFactory.provideConverter())
        );
        return instance;
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
        // Uses UploadTaskFactory and provideGeneralNotifications. The presenter's second argument
        // is an item converter built around an item-base converter.
        NotificationActivityInjector.injectNotificationPresenter(instance,
                NotificationsPresenterFactory.create(
                        Preconditions.checkNotNull(
                                GeneralNotificationsFactory.provideGeneralNotifications(
                                        this.contextModule,
                                        UploadTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        ItemConverterFactory.provideConverter(ItemBaseConverterFactory.provideConverter()))
        );
        return instance;
    }

    public static final class Builder {
        private GeneralConfigModule contextModule;

        private AppComponent2 dependencies;

        private Builder() {
        }

        /**
         * Fills contextModule with a new GeneralConfigModule when it is unset, which with no
         * setter is every time. It then requires dependencies, so build() without setDependencies
         * throws IllegalStateException naming AppComponent2.
         */
        public ActivityComponent3 build() {
            if (contextModule == null) {
                contextModule = new GeneralConfigModule();
            }

            if (dependencies == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent2(this);
        }

        public Builder setDependencies(AppComponent2 dependencies) {
            // A null argument fails here with NullPointerException. The null test in build()
            // therefore only catches a setter that was never called.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
