/*
 * Dagger-style provider of the event store's database name: get() asks transport-runtime's
 * EventStoreModule for it on each call, and create() hands out one shared instance.
 */
package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;

/**
 * The event store's database name, as transport-runtime's EventStoreModule gives it.
 */
public final class DbNameFactory implements Factory<String> {
    private static final DbNameFactory INSTANCE = new DbNameFactory();

    @Override
    public String get() {
        return EventStoreModule_DbNameFactory.dbName();
    }

    public static DbNameFactory create() {
        return INSTANCE;
    }
}
