/*
 * Turns the ReadStateTask from its provider into a UseCase<Object, CoinsInfo> via
 * UserModule.provideUserCoinsInfo.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCoinsInfoFactory implements Factory {

    private UserModule module;
    private Provider<ReadStateTask> provider;

    public UserCoinsInfoFactory(UserModule module, Provider<ReadStateTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserCoinsInfo();
    }

    public UseCase<Object, CoinsInfo> provideUserCoinsInfo() {
        // Runs on every get(), so a new provider lookup and module call happen each time; a null
        // module result throws NullPointerException with the shown message.
        return Preconditions.checkNotNull(module.provideUserCoinsInfo(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<Object, CoinsInfo> provideUserCoinsInfo(UserModule module, ReadStateTask task) {
        return module.provideUserCoinsInfo(task);
    }
}
