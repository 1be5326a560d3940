/*
 * Dagger factory for OrderListMapper holding an OrderMapper2 provider; each get or newInstance
 * call asks the provider for an item mapper and builds a new list mapper around it.
 */
package com.ixletro.app;

public final class OrderListMapperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<OrderMapper2> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public OrderListMapperFactory(javax.inject.Provider<OrderMapper2> provider) {
        this.provider = provider;
    }

    public OrderListMapper newInstance() {
        return new OrderListMapper(provider.get());
    }

    public static dagger.internal.Factory<OrderListMapper> create(javax.inject.Provider<OrderMapper2> provider) {
        return new OrderListMapperFactory(provider);
    }
}
