/*
 * Hands the LoadListTask from its provider to GeneralConfigModule.provideGeneralBannerList and
 * returns the result, typed as UseCase<Object, List<ListItem>>, through get().
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class GeneralBannerListFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<LoadListTask> provider;

    public GeneralBannerListFactory(GeneralConfigModule module, Provider<LoadListTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralBannerList();
    }

    public UseCase<Object, List<ListItem>> provideGeneralBannerList() {
        return Preconditions.checkNotNull(module.provideGeneralBannerList(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form taking the module and task directly; unlike the instance method it returns the
     * module's value even if that value is null.
     */
    public static UseCase<Object, List<ListItem>> provideGeneralBannerList(GeneralConfigModule module, LoadListTask task) {
        return module.provideGeneralBannerList(task);
    }
}
