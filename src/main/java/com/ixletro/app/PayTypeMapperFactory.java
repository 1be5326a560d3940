/*
 * Dagger factory for PayTypeMapper: create hands back the shared static instance, and get
 * delegates to newInstance, which makes a new mapper.
 */
package com.ixletro.app;

public final class PayTypeMapperFactory implements dagger.internal.Factory {
    private static final PayTypeMapperFactory INSTANCE = new PayTypeMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public PayTypeMapper newInstance() {
        return new PayTypeMapper();
    }

    public static dagger.internal.Factory<PayTypeMapper> create() {
        return INSTANCE;
    }
}
