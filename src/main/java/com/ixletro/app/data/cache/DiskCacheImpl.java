/*
 * Disk cache bound as a singleton for injection. Reads go through RxDiskCache, but any read error
 * is replaced with CacheNotFoundException, so subscribers see a single failure type.
 */
package com.ixletro.app.data.cache;

import android.content.Context;

import com.ixletro.app.CacheNotFoundException;
import rx.Observable;
import com.ixletro.app.common.cache.DiskCache;
import com.ixletro.app.common.cache.RxDiskCache;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DiskCacheImpl extends RxDiskCache {

    @Inject
    public DiskCacheImpl(Context context) {
        super(context);
    }

    // Falls back to a failing stream carrying CacheNotFoundException.
    @Override
    public <T> Observable<T> getAsync(String key, Class<T> cls, DiskCache.ExpiryPolicy expiryPolicy) {
        // The replacement error Observable is built on every call, even when the read later
        // succeeds, and the original cause is dropped.
        return super.getAsync(key, cls, expiryPolicy).onErrorResumeNext(Observable.error(new CacheNotFoundException()));
    }

    /**
     * List reads use the same mapping as getAsync: whatever error the parent stream raises, the
     * subscriber gets a new CacheNotFoundException instead.
     */
    @Override
    public <T> Observable<List<T>> getListAsync(String key, Class<T> cls, DiskCache.ExpiryPolicy expiryPolicy) {
        return super.getListAsync(key, cls, expiryPolicy).onErrorResumeNext(Observable.error(new CacheNotFoundException()));
    }
}
