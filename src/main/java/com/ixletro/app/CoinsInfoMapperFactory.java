/*
 * Dagger factory for CoinsInfoMapper. The static create shares one factory object, and each get
 * yields a newly constructed mapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class CoinsInfoMapperFactory implements Factory {
    private static final CoinsInfoMapperFactory INSTANCE = new CoinsInfoMapperFactory();

    public static Factory<CoinsInfoMapper> create() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public CoinsInfoMapper newInstance() {
        return new CoinsInfoMapper();
    }
}
