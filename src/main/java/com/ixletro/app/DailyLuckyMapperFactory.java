/*
 * Dagger factory for DailyLuckyMapper; the static create returns one shared instance, and get
 * delegates to newInstance, which makes a new mapper each time.
 */
package com.ixletro.app;

public final class DailyLuckyMapperFactory implements dagger.internal.Factory {
    private static final DailyLuckyMapperFactory INSTANCE = new DailyLuckyMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public DailyLuckyMapper newInstance() {
        return new DailyLuckyMapper();
    }

    public static dagger.internal.Factory<DailyLuckyMapper> create() {
        return INSTANCE;
    }
}
