/*
 * Dagger factory for NotificationMapper. create hands back the shared static INSTANCE, and each
 * get or newInstance call makes a new mapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class NotificationMapperFactory implements Factory {
    private static final NotificationMapperFactory INSTANCE = new NotificationMapperFactory();

    public static Factory<NotificationMapper> create() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public NotificationMapper newInstance() {
        return new NotificationMapper();
    }
}
