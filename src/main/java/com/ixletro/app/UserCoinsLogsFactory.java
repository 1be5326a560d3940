/*
 * Supplies the WriteTask as UseCase<PageRequest, CoinsLogListModel> through
 * UserModule.provideUserCoinsLogs: get() calls provideUserCoinsLogs(), which takes the task from
 * the provider and throws NullPointerException if the module returns null.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCoinsLogsFactory implements Factory {

    private UserModule module;
    private Provider<WriteTask> provider;

    public UserCoinsLogsFactory(UserModule module, Provider<WriteTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserCoinsLogs();
    }

    public UseCase<PageRequest, CoinsLogListModel> provideUserCoinsLogs() {
        return Preconditions.checkNotNull(module.provideUserCoinsLogs(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static overload; it neither reads a provider nor checks for null.
     */
    public static UseCase<PageRequest, CoinsLogListModel> provideUserCoinsLogs(UserModule module, WriteTask task) {
        return module.provideUserCoinsLogs(task);
    }
}
