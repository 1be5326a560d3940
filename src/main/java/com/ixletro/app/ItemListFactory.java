/*
 * Builds a UseCase<Object, ItemInfo> by calling ConnectModule.provideUserLine with a
 * FetchDefaultTask from the provider; get() goes through provideItemList(), which rejects a null
 * result with a NullPointerException.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemListFactory implements Factory {

    private Provider<FetchDefaultTask> provider;
    private ConnectModule mapper;

    public ItemListFactory(Provider<FetchDefaultTask> provider, ConnectModule mapper) {
        this.provider = provider;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        return provideItemList();
    }

    public UseCase<Object, ItemInfo> provideItemList() {
        return Preconditions.checkNotNull(mapper.provideUserLine(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form; the caller supplies the task and no null check is applied.
     */
    public static UseCase<Object, ItemInfo> provideItemList(ConnectModule module, FetchDefaultTask task) {
        return module.provideUserLine(task);
    }
}
