/*
 * Produces UseCase<CheckOrderKey, ArticleModel> from a ResolveTask by way of
 * UserModule.provideUserCheckOrder; the instance method asks the provider each time and checks the
 * result for null.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCheckOrderFactory implements Factory {

    private UserModule module;
    private Provider<ResolveTask> provider;

    public UserCheckOrderFactory(UserModule module, Provider<ResolveTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserCheckOrder();
    }

    public UseCase<CheckOrderKey, ArticleModel> provideUserCheckOrder() {
        return Preconditions.checkNotNull(module.provideUserCheckOrder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<CheckOrderKey, ArticleModel> provideUserCheckOrder(UserModule module, ResolveTask task) {
        // Direct call with caller-supplied module and task, skipping the null check.
        return module.provideUserCheckOrder(task);
    }
}
