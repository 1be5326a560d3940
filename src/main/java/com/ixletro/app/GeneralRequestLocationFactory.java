/*
 * Supplies the SyncTask as UseCase<Object, GeneralRequestLocation>: get() defers to
 * provideGeneralRequestLocation(), which pulls the task from the provider and passes it through
 * GeneralConfigModule.provideGeneralRequestLocation, failing with NullPointerException on null.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralRequestLocationFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<SyncTask> provider;

    public GeneralRequestLocationFactory(GeneralConfigModule module, Provider<SyncTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralRequestLocation();
    }

    public UseCase<Object, GeneralRequestLocation> provideGeneralRequestLocation() {
        return Preconditions.checkNotNull(module.provideGeneralRequestLocation(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both inputs come from the caller here, and the module's return value is passed back without
     * a null check.
     */
    public static UseCase<Object, GeneralRequestLocation> provideGeneralRequestLocation(GeneralConfigModule module, SyncTask task) {
        return module.provideGeneralRequestLocation(task);
    }
}
