/*
 * Returns the LoadItemsTask from the provider, as passed through
 * UserModule.provideUserCoinsVipPlans, typed UseCase<Object, List<CoinsVipPlan2>>.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserCoinsVipPlansFactory implements Factory {

    private UserModule module;
    private Provider<LoadItemsTask> provider;

    public UserCoinsVipPlansFactory(UserModule module, Provider<LoadItemsTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserCoinsVipPlans();
    }

    public UseCase<Object, List<CoinsVipPlan2>> provideUserCoinsVipPlans() {
        // The provider is queried on every call, so sharing of the task follows its binding;
        // Preconditions.checkNotNull rejects a null module result with a NullPointerException.
        return Preconditions.checkNotNull(module.provideUserCoinsVipPlans(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<Object, List<CoinsVipPlan2>> provideUserCoinsVipPlans(UserModule module, LoadItemsTask task) {
        return module.provideUserCoinsVipPlans(task);
    }
}
