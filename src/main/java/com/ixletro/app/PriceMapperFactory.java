/*
 * Dagger factory for PriceMapper: create returns a shared static instance, and each get or
 * newInstance call builds a new mapper.
 */
package com.ixletro.app;

public final class PriceMapperFactory implements dagger.internal.Factory {
    private static final PriceMapperFactory INSTANCE = new PriceMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public PriceMapper newInstance() {
        return new PriceMapper();
    }

    public static dagger.internal.Factory<PriceMapper> create() {
        return INSTANCE;
    }
}
