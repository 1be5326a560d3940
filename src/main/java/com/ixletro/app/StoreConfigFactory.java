package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;

/**
 * The event store's limits, as transport-runtime's EventStoreModule gives them (a type that library
 * keeps to itself, hence Object).
 */
public final class StoreConfigFactory implements Factory<Object> {
    private static final StoreConfigFactory INSTANCE = new StoreConfigFactory();

    @Override
    public Object get() {
        return EventStoreModule_StoreConfigFactory.storeConfig();
    }

    public static StoreConfigFactory create() {
        return INSTANCE;
    }
}
