/*
 * Supplies the RefreshTask as a UseCase<Object, ApiResponse>: get() calls provideGeneralConfig(),
 * which takes a task from the provider, passes it through
 * GeneralConfigModule.provideGeneralConfig, and throws NullPointerException with the stated
 * message if the module yields null.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralConfigFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<RefreshTask> provider;

    public GeneralConfigFactory(GeneralConfigModule module, Provider<RefreshTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralConfig();
    }

    public UseCase<Object, ApiResponse> provideGeneralConfig() {
        return Preconditions.checkNotNull(module.provideGeneralConfig(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the module result unchecked.
     */
    public static UseCase<Object, ApiResponse> provideGeneralConfig(GeneralConfigModule module, RefreshTask task) {
        return module.provideGeneralConfig(task);
    }
}
