/*
 * Keeps the test target list in DiskCacheImpl under one fixed key. Writes run in the background
 * with failures dropped, and reads apply a one-week expiry.
 */
package com.ixletro.app;

import rx.Observable;

import com.ixletro.app.common.cache.DiskCache;
import com.ixletro.app.data.cache.DiskCacheImpl;
import com.ixletro.app.data.entity.connect.TestTargetEntity;

import java.util.List;

import javax.inject.Inject;

public class TestTargetCacheImpl implements TestTargetCache {
    private DiskCacheImpl diskCache;

    @Inject
    TestTargetCacheImpl(DiskCacheImpl diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public void saveTestTargets(List<TestTargetEntity> testTargets) {
        // The failure becomes an empty completion, so the argument-free subscribe never receives
        // an error. Callers get no sign that the write failed.
        diskCache.putAsync("test_targets", testTargets)
                .onErrorResumeNext(Observable.empty())
                .subscribe();
    }

    @Override
    public Observable<List<TestTargetEntity>> getTestTargets() {
        // Must use the same key as saveTestTargets so that the saved list is found.
        return diskCache.getListAsync("test_targets", TestTargetEntity.class, DiskCache.ExpiryPolicy.Week);
    }
}
