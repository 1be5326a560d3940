/*
 * Returns the CountTask as a UseCase<Object, CountResult> via
 * GeneralConfigModule.provideGeneralNotificationTop, taking a new lookup from the provider each
 * time get() runs.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralNotificationTopFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<CountTask> provider;

    public GeneralNotificationTopFactory(GeneralConfigModule module, Provider<CountTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralNotificationTop();
    }

    public UseCase<Object, CountResult> provideGeneralNotificationTop() {
        return Preconditions.checkNotNull(module.provideGeneralNotificationTop(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static overload for callers that already hold both the module and the task; it passes a null
     * module result straight back instead of throwing.
     */
    public static UseCase<Object, CountResult> provideGeneralNotificationTop(GeneralConfigModule module, CountTask task) {
        return module.provideGeneralNotificationTop(task);
    }
}
