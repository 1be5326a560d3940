/*
 * Dagger factory whose newInstance constructs a TestMapper directly, so each call returns a new
 * object whatever scope the class declares.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TestMapperFactory implements Factory {
    private static final TestMapperFactory INSTANCE = new TestMapperFactory();

    public static Factory<TestMapper> create() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public TestMapper newInstance() {
        return new TestMapper();
    }
}
