/*
 * Returns a new TestTargetConverter on every get or provide call. create always gives the one
 * shared factory instance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TestTargetConverterFactory implements Factory {
    private static final TestTargetConverterFactory INSTANCE = new TestTargetConverterFactory();

    @Override
    public Object get() {
        return provide();
    }

    public TestTargetConverter provide() {
        return new TestTargetConverter();
    }

    public static Factory<TestTargetConverter> create() {
        return INSTANCE;
    }
}
