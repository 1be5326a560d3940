/*
 * Hands out a new LineConverter2 on each get or provide call. create always returns the single
 * shared factory instance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class LineConverterFactory2 implements Factory {
    private static final LineConverterFactory2 INSTANCE = new LineConverterFactory2();

    @Override
    public Object get() {
        return provide();
    }

    public LineConverter2 provide() {
        return new LineConverter2();
    }

    public static Factory<LineConverter2> create() {
        return INSTANCE;
    }
}
