/*
 * Dagger factory whose create returns one shared instance; every get call constructs and returns a
 * separate BannerMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class BannerMapperFactory implements Factory {
    private static final BannerMapperFactory INSTANCE = new BannerMapperFactory();

    public static Factory<BannerMapper> create() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public BannerMapper newInstance() {
        return new BannerMapper();
    }
}
