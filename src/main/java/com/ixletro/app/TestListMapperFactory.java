/*
 * Dagger factory for TestListMapper that keeps a Provider of TestMapper and passes the provider's
 * current TestMapper into each newly built list mapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestListMapperFactory implements Factory {
    private final Provider<TestMapper> provider;

    public TestListMapperFactory(Provider<TestMapper> provider) {
        this.provider = provider;
    }

    public static Factory<TestListMapper> create(Provider<TestMapper> provider) {
        return new TestListMapperFactory(provider);
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public TestListMapper newInstance() {
        // get delegates here, so every call creates a new TestListMapper.
        return new TestListMapper(this.provider.get());
    }
}
