/*
 * Exposes a HandleTask as UseCase<CoinsRewardKey, ApiResponse> through
 * UserModule.provideUserCoinsReward; the instance method reads the provider on each call and
 * throws NullPointerException on a null module result.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCoinsRewardFactory implements Factory {

    private UserModule module;
    private Provider<HandleTask> provider;

    public UserCoinsRewardFactory(UserModule module, Provider<HandleTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserCoinsReward();
    }

    public UseCase<CoinsRewardKey, ApiResponse> provideUserCoinsReward() {
        return Preconditions.checkNotNull(module.provideUserCoinsReward(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Caller-supplied inputs, with the result returned without a null check, so a null reaches the
     * caller.
     */
    public static UseCase<CoinsRewardKey, ApiResponse> provideUserCoinsReward(UserModule module, HandleTask task) {
        return module.provideUserCoinsReward(task);
    }
}
