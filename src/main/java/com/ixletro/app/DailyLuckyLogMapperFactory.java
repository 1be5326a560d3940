/*
 * Dagger factory for DailyLuckyLogMapper: create returns a single shared factory, and each get or
 * newInstance call constructs a new mapper that needs no dependencies.
 */
package com.ixletro.app;

public final class DailyLuckyLogMapperFactory implements dagger.internal.Factory {
    private static final DailyLuckyLogMapperFactory INSTANCE = new DailyLuckyLogMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public DailyLuckyLogMapper newInstance() {
        return new DailyLuckyLogMapper();
    }

    public static dagger.internal.Factory<DailyLuckyLogMapper> create() {
        return INSTANCE;
    }
}
