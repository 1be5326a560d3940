/*
 * Dagger factory for LocationMapper. create always returns the single static INSTANCE, and get
 * delegates to newInstance for a fresh mapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class LocationMapperFactory implements Factory {
    private static final LocationMapperFactory INSTANCE = new LocationMapperFactory();

    public static Factory<LocationMapper> create() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public LocationMapper newInstance() {
        return new LocationMapper();
    }
}
