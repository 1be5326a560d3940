/*
 * Hands out a fresh CodeConverter on every get or provide call. create returns one shared
 * stateless instance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class CodeConverterFactory implements Factory {
    private static final CodeConverterFactory INSTANCE = new CodeConverterFactory();

    @Override
    public Object get() {
        return provide();
    }

    public CodeConverter provide() {
        return new CodeConverter();
    }

    public static Factory<CodeConverter> create() {
        return INSTANCE;
    }
}
