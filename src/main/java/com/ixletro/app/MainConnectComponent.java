/*
 * Wires two connection-screen fragments, MainConnectFragment2 and MainConnectFragmentFree, by
 * building presenters and passing each to a named setter on that fragment's injector. Three
 * modules and AppComponent2 are held as fields. Providers fed by ConnectModule get a task built
 * from getLineFactory, providers fed by UserModule one built from getLineInfoService, and
 * providers fed by GeneralConfigModule one built from getLineHandler. Every task also takes
 * getAdsService and getAdsRepository. Each inject call rebuilds every chain from scratch, and
 * MainConnectFragment2 receives eight presenters while the Free fragment receives six of the same
 * kinds.
 */
package com.ixletro.app;

import com.ixletro.app.vpn.ui.base.MainConnectFragment2;
import com.ixletro.app.vpn.ui.base.MainConnectFragment2Injector;
import com.ixletro.app.vpn.ui.base.MainConnectFragmentFree;
import com.ixletro.app.vpn.ui.base.MainConnectFragmentFreeInjector;

import dagger.internal.Preconditions;

public final class MainConnectComponent implements FragmentComponent {
    /**
     * Created by Builder.build(), since the Builder has no setter for it. It is passed to
     * provideItemList, the request-secret provider and provideAppInfo, each paired with a task
     * built from getLineFactory.
     */
    private ConnectModule networkModule;

    /**
     * Checked non-null by Builder.build(). It is asked for services again at every injection step,
     * and every step asks for both the ads service and the ads repository.
     */
    private AppComponent2 dependencies;

    /**
     * Always a new instance from build(). It is the first argument to both the notification-count
     * and the notification-top providers, which pair it with getLineHandler.
     */
    private GeneralConfigModule contextModule;

    /**
     * Always a new instance from build(). It is the first argument to the sign-in, sign-info and
     * open-trial providers, which all pair it with getLineInfoService.
     */
    private UserModule storageModule;

    private MainConnectComponent(Builder builder) {

        this.applyBuilder(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Runs once from the private constructor, which only build() calls. By then all three modules
     * exist and dependencies has been verified, so every field is non-null.
     */
    private void applyBuilder(Builder builder) {
        this.networkModule = builder.networkModule;
        this.dependencies = builder.dependencies;
        this.storageModule = builder.storageModule;
        this.contextModule = builder.contextModule;
    }

    /**
     * Each overload forwards to its private helper and ignores the returned instance. The helper
     * does all its work synchronously on the caller's thread.
     */
    @Override
    public void inject(MainConnectFragment2 mainConnectFragment2) {
        injectMainConnectFragment2(mainConnectFragment2);
    }

    @Override
    public void inject(MainConnectFragmentFree mainConnectFragmentFree) {
        injectMainConnectFragmentFree(mainConnectFragmentFree);
    }

    /**
     * Makes eight injector calls in a fixed order, each building its own chain. If any service or
     * provider returns null, checkNotNull throws NullPointerException and the later setters never
     * run, leaving the fragment with only the earlier presenters.
     */
    private MainConnectFragment2 injectMainConnectFragment2(MainConnectFragment2 instance) {
        // Evaluation order: getLineFactory, getAdsService and getAdsRepository are checked,
        // FetchDefaultTaskFactory.newInstance runs, and provideItemList combines the task with
        // networkModule. The result is checked, then LineConverterFactory.provideConverter runs,
        // then UserLinePresenterFactory.create, and last the injector call.
        MainConnectFragment2Injector.injectConnectPresenter(instance,
                UserLinePresenterFactory.create(
                        Preconditions.checkNotNull(
                                ItemListFactory.provideItemList(
                                        this.networkModule,
                                        FetchDefaultTaskFactory.newInstance(
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getLineFactory(),
                                                        "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))
                                ),
                                "Cannot return null from a non-@Nullable @Provides method"
                        ),
                        LineConverterFactory.provideConverter())
        );

        // Builds a second, independent task from the same three services through
        // LookupUseCaseFactory. SecretConverterFactory wraps another
        // LineConverterFactory.provideConverter() call instead of reusing the converter from the
        // previous step.
        MainConnectFragment2Injector.injectConnectDelegate(instance,
                SecretPresenterFactory.create(
                        Preconditions.checkNotNull(
                                ConnectModuleProvideRequestSecretFactory.create(
                                        this.networkModule,
                                        LookupUseCaseFactory.create(
                                                Preconditions.checkNotNull(this.dependencies.getLineFactory(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"
                        ),
                        SecretConverterFactory.provideConverter(LineConverterFactory.provideConverter()))
        );

        // Switches to storageModule and getLineInfoService. GuestSignInPresenterFactory also takes
        // a wallet mapper as its second argument.
        MainConnectFragment2Injector.injectConnectionState(instance,
                GuestSignInPresenterFactory.newInstance(
                        Preconditions.checkNotNull(
                                UserSignInFactory.provideUserSignIn(
                                        this.storageModule,
                                        ApplyCategoryTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        WalletMapperFactory.newInstance())
        );

        // Only MainConnectFragment2 gets this sign-info presenter, built from storageModule and a
        // SignInfoTaskFactory task and paired with a tag-list mapper.
        MainConnectFragment2Injector.injectConnectAds(instance,
                SignInfoPresenterFactory.newInstance(
                        Preconditions.checkNotNull(UserSignInfoFactory.provideUserSignInfo(
                                this.storageModule,
                                SignInfoTaskFactory.newInstance(
                                        Preconditions.checkNotNull(
                                                this.dependencies.getLineInfoService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(
                                                this.dependencies.getAdsService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(
                                                this.dependencies.getAdsRepository(),
                                                "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        TagListMapperFactory.newInstance())
        );

        // The notification-count presenter takes no converter. Its provider uses contextModule and
        // a DeleteTaskFactory task built from getLineHandler.
        MainConnectFragment2Injector.injectConnectTimer(instance,
                NotificationCountPresenterFactory.create(
                        Preconditions.checkNotNull(
                                GeneralNotificationCountFactory.provideGeneralNotificationCount(
                                        this.contextModule,
                                        DeleteTaskFactory.newInstance(
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getLineHandler(),
                                                        "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getAdsService(),
                                                        "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getAdsRepository(),
                                                        "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method")));

        // Also only in MainConnectFragment2: the open-trial presenter, built from storageModule
        // and a ClaimTaskFactory task, with no second argument.
        MainConnectFragment2Injector.injectConnectLogger(instance,
                OpenTrialPresenterFactory.newInstance(
                        Preconditions.checkNotNull(UserOpenTrialFactory.provideUserOpenTrial(
                                this.storageModule,
                                ClaimTaskFactory.newInstance(
                                        Preconditions.checkNotNull(
                                                this.dependencies.getLineInfoService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(
                                                this.dependencies.getAdsService(),
                                                "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(
                                                this.dependencies.getAdsRepository(),
                                                "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"))
        );

        // Notification-top presenter: contextModule with a CountTaskFactory task, paired with an
        // item-base converter.
        MainConnectFragment2Injector.injectConnectHelper(instance,
                NotificationTopPresenterFactory.create(
                        Preconditions.checkNotNull(GeneralNotificationTopFactory.provideGeneralNotificationTop(
                                        this.contextModule,
                                        CountTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        ItemBaseConverterFactory.provideConverter())
        );

        // The traffic presenter goes into injectTrafficStats here but into
        // injectFreeTrafficStats for the Free fragment. Injector names do not match across the
        // two fragments, so match steps by factory, not by name.
        MainConnectFragment2Injector.injectTrafficStats(instance,
                TrafficPresenterFactory.create(
                        Preconditions.checkNotNull(AppInfoFactory.provideAppInfo(
                                this.networkModule,
                                FetchTaskFactory.newInstance(
                                        Preconditions.checkNotNull(this.dependencies.getLineFactory(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        ServerConverterFactory.provideConverter(NodeConverterFactory.provideConverter()))
        );

        return instance;
    }

    /**
     * Makes six injector calls: the same chains as the MainConnectFragment2 helper without the
     * sign-info and open-trial steps, in the same relative order. The two helpers share no code,
     * so a change to one chain has to be copied to its twin.
     */
    private MainConnectFragmentFree injectMainConnectFragmentFree(MainConnectFragmentFree instance) {
        // Same chain as the first MainConnectFragment2 step; only the injector setter differs.
        MainConnectFragmentFreeInjector.injectFreeConnectPresenter(instance,
                UserLinePresenterFactory.create(
                        Preconditions.checkNotNull(
                                ItemListFactory.provideItemList(
                                        this.networkModule,
                                        FetchDefaultTaskFactory.newInstance(
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getLineFactory(),
                                                        "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        LineConverterFactory.provideConverter())
        );

        // Secret presenter, built exactly as for the other fragment, again with its own
        // LookupUseCaseFactory task and its own line converter call.
        MainConnectFragmentFreeInjector.injectFreeConnectDelegate(instance,
                SecretPresenterFactory.create(
                        Preconditions.checkNotNull(
                                ConnectModuleProvideRequestSecretFactory.create(
                                        this.networkModule,
                                        LookupUseCaseFactory.create(
                                                Preconditions.checkNotNull(this.dependencies.getLineFactory(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"
                        ),
                        SecretConverterFactory.provideConverter(LineConverterFactory.provideConverter()))
        );

        // This is the Free fragment's only use of storageModule and getLineInfoService.
        MainConnectFragmentFreeInjector.injectFreeConnectionState(instance,
                GuestSignInPresenterFactory.newInstance(
                        Preconditions.checkNotNull(
                                UserSignInFactory.provideUserSignIn(
                                        this.storageModule,
                                        ApplyCategoryTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        WalletMapperFactory.newInstance())
        );

        // injectFreeConnectTimer receives the notification-count presenter, whereas
        // injectConnectAds in MainConnectFragment2 receives the sign-info presenter.
        MainConnectFragmentFreeInjector.injectFreeConnectTimer(instance,
                NotificationCountPresenterFactory.create(
                        Preconditions.checkNotNull(
                                GeneralNotificationCountFactory.provideGeneralNotificationCount(
                                        this.contextModule,
                                        DeleteTaskFactory.newInstance(
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getLineHandler(),
                                                        "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getAdsService(),
                                                        "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(
                                                        this.dependencies.getAdsRepository(),
                                                        "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method")));

        // injectFreeConnectHelper receives the notification-top presenter, which
        // MainConnectFragment2 gets through injectConnectHelper.
        MainConnectFragmentFreeInjector.injectFreeConnectHelper(instance,
                NotificationTopPresenterFactory.create(
                        Preconditions.checkNotNull(
                                GeneralNotificationTopFactory.provideGeneralNotificationTop(
                                        this.contextModule,
                                        CountTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        ItemBaseConverterFactory.provideConverter())
        );

        // Traffic presenter from networkModule and a FetchTaskFactory task, with a server
        // converter wrapping a node converter. It runs last, so it is only injected after every
        // earlier step has succeeded.
        MainConnectFragmentFreeInjector.injectFreeTrafficStats(instance,
                TrafficPresenterFactory.create(
                        Preconditions.checkNotNull(
                                AppInfoFactory.provideAppInfo(
                                        this.networkModule,
                                        FetchTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineFactory(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        ServerConverterFactory.provideConverter(NodeConverterFactory.provideConverter()))
        );

        return instance;
    }

    /**
     * Holds the three modules and AppComponent2 until build(). Only setDependencies is exposed, so
     * the modules are always the defaults created in build().
     */
    public static final class Builder {
        private ConnectModule networkModule;

        private UserModule storageModule;

        private AppComponent2 dependencies;

        private GeneralConfigModule contextModule;

        private Builder() {
        }

        /**
         * Creates each missing module before checking dependencies, so a build() without
         * setDependencies still throws IllegalStateException naming AppComponent2. The returned
         * component copies all four values.
         */
        public FragmentComponent build() {
            if (networkModule == null) {
                networkModule = new ConnectModule();
            }

            if (storageModule == null) {
                storageModule = new UserModule();
            }

            if (contextModule == null) {
                contextModule = new GeneralConfigModule();
            }

            if (dependencies == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new MainConnectComponent(this);
        }

        public Builder setDependencies(AppComponent2 dependencies) {
            // A null argument fails here at once with NullPointerException. Calling it twice keeps
            // the last value.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }

}
