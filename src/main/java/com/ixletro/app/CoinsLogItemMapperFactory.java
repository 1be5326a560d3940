/*
 * Dagger factory for CoinsLogMapper: create hands out one shared static factory, and each get or
 * newInstance call builds a new mapper that needs no dependencies.
 */
package com.ixletro.app;

public final class CoinsLogItemMapperFactory implements dagger.internal.Factory {
    private static final CoinsLogItemMapperFactory INSTANCE = new CoinsLogItemMapperFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public CoinsLogMapper newInstance() {
        return new CoinsLogMapper();
    }

    public static dagger.internal.Factory<CoinsLogMapper> create() {
        return INSTANCE;
    }
}
