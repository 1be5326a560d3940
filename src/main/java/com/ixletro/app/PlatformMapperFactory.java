/*
 * Dagger factory for PlatformMapper; the static create always returns the same factory object,
 * while each get or newInstance call constructs a new mapper.
 */
package com.ixletro.app;

public final class PlatformMapperFactory implements dagger.internal.Factory {
    private static final PlatformMapperFactory INSTANCE = new PlatformMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public PlatformMapper newInstance() {
        return new PlatformMapper();
    }

    public static dagger.internal.Factory<PlatformMapper> create() {
        return INSTANCE;
    }
}
