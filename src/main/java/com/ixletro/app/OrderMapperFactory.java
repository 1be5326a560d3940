/*
 * Dagger factory for OrderMapper2; create returns one shared static instance, and each get or
 * newInstance call builds a new mapper.
 */
package com.ixletro.app;

public final class OrderMapperFactory implements dagger.internal.Factory {
    private static final OrderMapperFactory INSTANCE = new OrderMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public OrderMapper2 newInstance() {
        return new OrderMapper2();
    }

    public static dagger.internal.Factory<OrderMapper2> create() {
        return INSTANCE;
    }
}
