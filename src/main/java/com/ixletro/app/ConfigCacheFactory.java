/*
 * Builds a new ConfigCacheImpl on each provide call. It passes in whichever DiskCacheImpl the
 * injected provider returns at that moment, and create only wraps that provider.
 */
package com.ixletro.app;

import com.ixletro.app.data.cache.DiskCacheImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigCacheFactory implements Factory {
    private final Provider<DiskCacheImpl> provider;

    public ConfigCacheFactory(Provider<DiskCacheImpl> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provide();
    }

    /**
     * No instance is kept, so any reuse depends on how the provider and its callers scope objects.
     */
    public ConfigCacheImpl provide() {
        return new ConfigCacheImpl(provider.get());
    }

    public static Factory<ConfigCacheImpl> create(Provider<DiskCacheImpl> provider) {
        return new ConfigCacheFactory(provider);
    }
}
