/*
 * Cache contract for the list of test targets: one call saves the full list, and one call reads it
 * back as an Observable.
 */
package com.ixletro.app;

import rx.Observable;

import com.ixletro.app.data.cache.CacheMarker;
import com.ixletro.app.data.entity.connect.TestTargetEntity;

import java.util.List;

public interface TestTargetCache extends CacheMarker {
    void saveTestTargets(List<TestTargetEntity> testTargets);

    Observable<List<TestTargetEntity>> getTestTargets();
}
