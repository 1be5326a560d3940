/*
 * Exposes the DeleteTask from its provider as a UseCase<String, ApiResponse> by routing it through
 * GeneralConfigModule.provideGeneralNotificationCount.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralNotificationCountFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<DeleteTask> provider;

    public GeneralNotificationCountFactory(GeneralConfigModule module, Provider<DeleteTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The Factory is raw, so callers going through this method get an Object and must cast it
        // back to the UseCase type.
        return provideGeneralNotificationCount();
    }

    public UseCase<String, ApiResponse> provideGeneralNotificationCount() {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideGeneralNotificationCount(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<String, ApiResponse> provideGeneralNotificationCount(GeneralConfigModule module, DeleteTask task) {
        return module.provideGeneralNotificationCount(task);
    }
}
