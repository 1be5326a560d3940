/*
 * Builds a new UserCacheImpl on each provide call, around the DiskCacheImpl that the injected
 * provider returns then. create wraps the provider in a new factory.
 */
package com.ixletro.app;

import com.ixletro.app.data.cache.DiskCacheImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserCacheFactory implements Factory {
    private final Provider<DiskCacheImpl> provider;

    public UserCacheFactory(Provider<DiskCacheImpl> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public UserCacheImpl provide() {
        return new UserCacheImpl(provider.get());
    }

    public static Factory<UserCacheImpl> create(Provider<DiskCacheImpl> provider) {
        return new UserCacheFactory(provider);
    }
}
