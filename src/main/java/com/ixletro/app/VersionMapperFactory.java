/*
 * Dagger factory for VersionMapper. One shared factory comes from create, and get delegates to
 * newInstance, which constructs a new VersionMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class VersionMapperFactory implements Factory {
    private static final VersionMapperFactory INSTANCE = new VersionMapperFactory();

    public static Factory<VersionMapper> create() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public VersionMapper newInstance() {
        return new VersionMapper();
    }
}
