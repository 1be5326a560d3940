/*
 * Dagger factory for CoinsLogListMapper that keeps a provider of CoinsLogMapper and asks it for an
 * item mapper each time a new list mapper is built.
 */
package com.ixletro.app;

public final class CoinsLogListMapperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<CoinsLogMapper> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public CoinsLogListMapperFactory(javax.inject.Provider<CoinsLogMapper> provider) {
        this.provider = provider;
    }

    public CoinsLogListMapper newInstance() {
        // The provider is queried on every call, so whether list mappers share one item mapper
        // depends on how that provider is bound.
        return new CoinsLogListMapper(provider.get());
    }

    public static dagger.internal.Factory<CoinsLogListMapper> create(javax.inject.Provider<CoinsLogMapper> provider) {
        return new CoinsLogListMapperFactory(provider);
    }
}
