/*
 * Dagger factory for GiftListMapper that stores a GiftMapper provider; create wraps a new factory
 * around it, and each get builds a new list mapper with an item mapper freshly requested from the
 * provider.
 */
package com.ixletro.app;

public final class GiftListMapperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<GiftMapper> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public GiftListMapperFactory(javax.inject.Provider<GiftMapper> provider) {
        this.provider = provider;
    }

    public GiftListMapper newInstance() {
        return new GiftListMapper(provider.get());
    }

    public static dagger.internal.Factory<GiftListMapper> create(javax.inject.Provider<GiftMapper> provider) {
        return new GiftListMapperFactory(provider);
    }
}
