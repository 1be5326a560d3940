/*
 * Wraps GeneralConfigModule.provideGeneralAnimationConfig so the LoadSettingsTask it returns can
 * be obtained as a UseCase<Object, AnimationConfig> through the untyped get().
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralAnimationConfigFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<LoadSettingsTask> provider;

    public GeneralAnimationConfigFactory(GeneralConfigModule module, Provider<LoadSettingsTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralAnimationConfig();
    }

    public UseCase<Object, AnimationConfig> provideGeneralAnimationConfig() {
        // Fetches the task from the provider on every call, so whether callers share one instance
        // depends on how that provider is bound; a null module result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideGeneralAnimationConfig(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<Object, AnimationConfig> provideGeneralAnimationConfig(GeneralConfigModule module, LoadSettingsTask task) {
        return module.provideGeneralAnimationConfig(task);
    }
}
