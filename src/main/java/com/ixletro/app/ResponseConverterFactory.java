/*
 * Returns a new ResponseConverter from every get or provide call. create returns one shared
 * factory instance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class ResponseConverterFactory implements Factory {
    private static final ResponseConverterFactory INSTANCE = new ResponseConverterFactory();

    @Override
    public Object get() {
        return provide();
    }

    public ResponseConverter provide() {
        return new ResponseConverter();
    }

    public static Factory<ResponseConverter> create() {
        return INSTANCE;
    }
}
