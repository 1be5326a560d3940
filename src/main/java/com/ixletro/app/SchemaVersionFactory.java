/*
 * Hands a dagger graph the event store's schema version. With no state to hold, create() always
 * returns the one shared INSTANCE, and get() asks EventStoreModule for the number on each call
 * instead of caching it.
 */
package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;

/**
 * The event store's schema version, as transport-runtime's EventStoreModule gives it.
 */
public final class SchemaVersionFactory implements Factory<Integer> {
    private static final SchemaVersionFactory INSTANCE = new SchemaVersionFactory();

    @Override
    public Integer get() {
        return EventStoreModule_SchemaVersionFactory.schemaVersion();
    }

    public static SchemaVersionFactory create() {
        return INSTANCE;
    }
}
