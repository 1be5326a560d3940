/*
 * Keeps one injected cache of type T for its whole life and exposes it through getCache.
 * ConnectRepository and AppInfoRepository use it as their shared base.
 */
package com.ixletro.app;

import com.ixletro.app.data.cache.CacheMarker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CacheHolder<T extends CacheMarker> implements Component2 {

    private T cache;

    @Inject
    protected CacheHolder(T cache) {
        this.cache = cache;
    }

    public T getCache() {
        return cache;
    }
}
