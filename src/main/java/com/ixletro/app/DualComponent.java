/*
 * Base class holding a Marker-bounded component R and a cache C, both set once at construction.
 * Subclasses reach them through protected getters, as ConnectDelegate does.
 */
package com.ixletro.app;

import com.ixletro.app.data.cache.CacheMarker;

import javax.inject.Inject;

public class DualComponent<R extends Marker, C extends CacheMarker> implements Component2 {

    private R first;

    private C cache;

    @Inject
    protected DualComponent(R first, C cache) {
        this.first = first;
        this.cache = cache;
    }

    protected R getFirst() {
        return first;
    }

    protected C getCache() {
        return cache;
    }
}
