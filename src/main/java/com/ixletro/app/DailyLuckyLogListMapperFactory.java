/*
 * Dagger factory for DailyLuckyLogListMapper; it holds a DailyLuckyLogMapper provider and, on each
 * get or newInstance call, builds a new list mapper around whatever item mapper the provider
 * supplies.
 */
package com.ixletro.app;

public final class DailyLuckyLogListMapperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DailyLuckyLogMapper> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public DailyLuckyLogListMapperFactory(javax.inject.Provider<DailyLuckyLogMapper> provider) {
        this.provider = provider;
    }

    public DailyLuckyLogListMapper newInstance() {
        return new DailyLuckyLogListMapper(provider.get());
    }

    public static dagger.internal.Factory<DailyLuckyLogListMapper> create(javax.inject.Provider<DailyLuckyLogMapper> provider) {
        return new DailyLuckyLogListMapperFactory(provider);
    }
}
