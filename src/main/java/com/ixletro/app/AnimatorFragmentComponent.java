/*
 * Wires MainConnectAnimatorFragment with an animation presenter. The Builder must be given an
 * AppComponent2, and build() adds a new GeneralConfigModule. inject forwards to a helper that
 * rebuilds the full chain on each call: three services from AppComponent2 feed
 * LoadSettingsTaskFactory, provideGeneralAnimationConfig combines that task with the config
 * module, and GeneralAnimationPresenterFactory pairs the checked result with a converter before
 * the fragment's injector receives it.
 */
package com.ixletro.app;

import com.ixletro.app.vpn.ui.base.MainConnectAnimatorFragment;
import com.ixletro.app.vpn.ui.base.MainConnectAnimatorFragmentInjector;

import dagger.internal.Preconditions;

public final class AnimatorFragmentComponent implements ConnectAnimatorComponent {
    private GeneralConfigModule contextModule;

    private AppComponent2 dependencies;

    private AnimatorFragmentComponent(Builder builder) {
        this.applyBuilder(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void applyBuilder(Builder builder) {
        this.contextModule = builder.contextModule;
        this.dependencies = builder.dependencies;
    }

    @Override
    public void inject(MainConnectAnimatorFragment fragment) {
        injectMainConnectAnimatorFragment(fragment);
    }

    private MainConnectAnimatorFragment injectMainConnectAnimatorFragment(MainConnectAnimatorFragment instance) {
        // A null from AppComponent2 or from provideGeneralAnimationConfig throws
        // NullPointerException before injectAnimationController runs. The fragment is then left
        // without a controller rather than given a null one.
        MainConnectAnimatorFragmentInjector.injectAnimationController(
                instance,
                GeneralAnimationPresenterFactory.create(
                        Preconditions.checkNotNull(
                                GeneralAnimationConfigFactory.provideGeneralAnimationConfig(
                                        this.contextModule,
                                        LoadSettingsTaskFactory.newInstance(
                                                Preconditions.checkNotNull(this.dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(this.dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
                                "Cannot return null from a non-@Nullable @Provides method"),
                        GeneralInfoConverterFactory.provideConverter(GeneralConverterFactory.provideConverter())));

        return instance;
    }

    public static final class Builder {
        private GeneralConfigModule contextModule;

        private AppComponent2 dependencies;

        private Builder() {
        }

        /**
         * contextModule can't be set through the Builder, so build() always creates it. A missing
         * AppComponent2 throws IllegalStateException.
         */
        public ConnectAnimatorComponent build() {
            if (contextModule == null) {
                contextModule = new GeneralConfigModule();
            }

            if (dependencies == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new AnimatorFragmentComponent(this);
        }

        public Builder setDependencies(AppComponent2 dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
