/*
 * Dagger-style factory for the event store. It holds four providers and, on each get(), pulls one
 * value from every provider and passes them to transport-runtime's SQLiteEventStore factory, with
 * no caching of its own.
 */
package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * Builds the event store (transport-runtime's SQLiteEventStore) from two clocks, its limits and its
 * database helper.
 */
public final class EventStoreFactory implements Factory<EventStore> {
    private final Provider<Clock> wallClock;
    private final Provider<Clock> monotonicClock;
    private final Provider<?> configProvider;
    private final Provider<?> schemaManagerProvider;

    public EventStoreFactory(Provider<Clock> wallClock, Provider<Clock> monotonicClock,
                             Provider<?> configProvider, Provider<?> schemaManagerProvider) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.configProvider = configProvider;
        this.schemaManagerProvider = schemaManagerProvider;
    }

    @Override
    public EventStore get() {
        // The argument order is wall clock, monotonic clock, config, schema manager. Swapping the
        // two clocks would still compile, since both are Clock providers.
        return SQLiteEventStore_Factory.newInstance(wallClock.get(), monotonicClock.get(), configProvider.get(),
                schemaManagerProvider.get());
    }

    /**
     * Static entry point mirroring the constructor; it builds a new factory on every call.
     */
    public static EventStoreFactory create(Provider<Clock> wallClock, Provider<Clock> monotonicClock,
                                           Provider<?> configProvider,
                                           Provider<?> schemaManagerProvider) {
        return new EventStoreFactory(wallClock, monotonicClock, configProvider, schemaManagerProvider);
    }
}
