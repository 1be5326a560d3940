/*
 * Provides the ClearTask, typed as UseCase<Object, ClearRequest>, by handing a provider-supplied
 * task to GeneralConfigModule.provideGeneralVersion.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralVersionFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<ClearTask> provider;

    public GeneralVersionFactory(GeneralConfigModule module, Provider<ClearTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralVersion();
    }

    public UseCase<Object, ClearRequest> provideGeneralVersion() {
        // Each call asks the provider again; a null from the module raises NullPointerException
        // with the given message rather than reaching the injection site.
        return Preconditions.checkNotNull(module.provideGeneralVersion(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<Object, ClearRequest> provideGeneralVersion(GeneralConfigModule module, ClearTask task) {
        return module.provideGeneralVersion(task);
    }
}
