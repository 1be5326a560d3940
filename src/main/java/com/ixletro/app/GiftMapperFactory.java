/*
 * Dagger factory for GiftMapper; create returns the shared static instance, and every get or
 * newInstance call constructs a new mapper.
 */
package com.ixletro.app;

public final class GiftMapperFactory implements dagger.internal.Factory {
    private static final GiftMapperFactory INSTANCE = new GiftMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public GiftMapper newInstance() {
        return new GiftMapper();
    }

    public static dagger.internal.Factory<GiftMapper> create() {
        return INSTANCE;
    }
}
