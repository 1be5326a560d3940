/*
 * Supplies UseCase<OrderRequest, ArticleModel> built by UserModule.provideUserCreateOrder from a
 * ConvertTask; get() takes the task from the provider each time and fails with
 * NullPointerException if the module returns null.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCreateOrderFactory implements Factory {

    private UserModule module;
    private Provider<ConvertTask> provider;

    public UserCreateOrderFactory(UserModule module, Provider<ConvertTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserCreateOrder();
    }

    public UseCase<OrderRequest, ArticleModel> provideUserCreateOrder() {
        return Preconditions.checkNotNull(module.provideUserCreateOrder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Overload for callers holding both inputs; no null check is done.
     */
    public static UseCase<OrderRequest, ArticleModel> provideUserCreateOrder(UserModule module, ConvertTask task) {
        return module.provideUserCreateOrder(task);
    }
}
