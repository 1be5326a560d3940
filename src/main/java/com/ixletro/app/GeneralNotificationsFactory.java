/*
 * Turns the UploadTask supplied by its provider into a UseCase<PageRequest, GeneralNotifications>
 * through GeneralConfigModule.provideGeneralNotifications.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralNotificationsFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<UploadTask> provider;

    public GeneralNotificationsFactory(GeneralConfigModule module, Provider<UploadTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralNotifications();
    }

    public UseCase<PageRequest, GeneralNotifications> provideGeneralNotifications() {
        // The provider is consulted on every call, so instance reuse follows the provider's
        // binding; Preconditions.checkNotNull turns a null module result into a
        // NullPointerException with the message shown.
        return Preconditions.checkNotNull(module.provideGeneralNotifications(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<PageRequest, GeneralNotifications> provideGeneralNotifications(GeneralConfigModule module, UploadTask task) {
        return module.provideGeneralNotifications(task);
    }
}
