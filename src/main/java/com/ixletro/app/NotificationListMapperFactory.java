/*
 * Dagger factory that holds a Provider of NotificationMapper. Each get builds a new
 * NotificationListMapper around whichever NotificationMapper the provider returns for that call.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationListMapperFactory implements Factory {
    private final Provider<NotificationMapper> provider;

    public NotificationListMapperFactory(Provider<NotificationMapper> provider) {
        this.provider = provider;
    }

    public static Factory<NotificationListMapper> create(Provider<NotificationMapper> provider) {
        return new NotificationListMapperFactory(provider);
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public NotificationListMapper newInstance() {
        // The provider is queried on each call, so list mappers share a NotificationMapper only
        // when the provider returns the same one.
        return new NotificationListMapper(this.provider.get());
    }
}
