/*
 * Hands a ProcessTask from the provider to UserModule.provideUserCoinsPlanExchange and returns the
 * UseCase<CoinsPlanExchangeKey, ApiResponse> it yields.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCoinsPlanExchangeFactory implements Factory {

    private UserModule module;
    private Provider<ProcessTask> provider;

    public UserCoinsPlanExchangeFactory(UserModule module, Provider<ProcessTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Untyped Factory entry point; callers receive the UseCase as Object.
        return provideUserCoinsPlanExchange();
    }

    public UseCase<CoinsPlanExchangeKey, ApiResponse> provideUserCoinsPlanExchange() {
        // Checked with Preconditions.checkNotNull, so a null binding fails here rather than later
        // at the use site.
        return Preconditions.checkNotNull(module.provideUserCoinsPlanExchange(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<CoinsPlanExchangeKey, ApiResponse> provideUserCoinsPlanExchange(UserModule module, ProcessTask task) {
        return module.provideUserCoinsPlanExchange(task);
    }
}
