/*
 * Creates a new TestTargetCacheImpl on each provide call, passing in the DiskCacheImpl that the
 * injected provider returns then. create builds a new factory around that provider.
 */
package com.ixletro.app;

import com.ixletro.app.data.cache.DiskCacheImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TestTargetCacheFactory implements Factory {
    private final Provider<DiskCacheImpl> diskCacheProvider;

    public TestTargetCacheFactory(Provider<DiskCacheImpl> diskCacheProvider) {
        this.diskCacheProvider = diskCacheProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    /**
     * The factory keeps no instance. Whether the disk cache is shared between calls depends on the
     * provider it was given.
     */
    public TestTargetCacheImpl provide() {
        return new TestTargetCacheImpl(diskCacheProvider.get());
    }

    public static Factory<TestTargetCacheImpl> create(Provider<DiskCacheImpl> diskCacheProvider) {
        return new TestTargetCacheFactory(diskCacheProvider);
    }
}
