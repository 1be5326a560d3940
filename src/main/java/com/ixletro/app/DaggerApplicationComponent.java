/*
 * Implements ApplicationComponent. A Builder collects the required AppComponent2 and a
 * ConnectModule, and inject assembles the update presenter for MergeApplication from those two.
 * The class holds no cached instances, so the whole provider chain is evaluated again on every
 * inject call.
 */
package com.ixletro.app;

import com.ixletro.app.vpn.AppServiceBinder;
import com.ixletro.app.vpn.MergeApplication;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
    private ConnectModule appModule;
    private AppComponent2 appComponent;

    /**
     * The builder has only setAppComponent, so callers cannot supply the ConnectModule.
     */
    public static final class Builder {
        private ConnectModule appModule;
        private AppComponent2 appComponent;

        private Builder() {
        }

        /**
         * checkNotNull rejects null here, so a missing value fails at the call site rather than
         * later in build.
         */
        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ApplicationComponent build() {
            // No setter ever fills appModule, so a default ConnectModule is always created at this
            // point.
            if (this.appModule == null) {
                this.appModule = new ConnectModule();
            }
            // AppComponent2 has no default; calling build without setAppComponent throws
            // IllegalStateException.
            if (this.appComponent != null) {
                return new DaggerApplicationComponent(this);
            }
            throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(Builder builder) {
        this.appModule = builder.appModule;
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(MergeApplication mergeApplication) {
        injectApplication(mergeApplication);
    }

    private MergeApplication injectApplication(MergeApplication instance) {
        // The chain is built inside out. The line factory, ads service and ads repository from
        // AppComponent2 feed FetchByNameTaskFactory.newInstance. StringKeyFactory.provideStringKey
        // combines that result with the ConnectModule, and UpdatePresenterFactory.create turns the
        // key into a presenter, which is passed to AppServiceBinder.injectTrafficUpdatePresenter
        // along with the instance. Each checkNotNull throws if a component or provider method
        // returns null.
        AppServiceBinder.injectTrafficUpdatePresenter(instance, UpdatePresenterFactory.create(Preconditions.checkNotNull(StringKeyFactory.provideStringKey(this.appModule, FetchByNameTaskFactory.newInstance(Preconditions.checkNotNull(this.appComponent.getLineFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method")));
        return instance;
    }
}
