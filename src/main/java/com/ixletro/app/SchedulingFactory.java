/*
 * Supplies TransportRuntime instances to a dependency-injection graph from five providers. The
 * constructor or create() stores the providers. Each get() call reads every provider once and
 * passes the values, in constructor order, to a new TransportRuntime. The static newInstance
 * overload builds one directly from ready values, bypassing the providers.
 */
package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class SchedulingFactory implements Factory {
    private final Provider<Clock> wallClock;

    private final Provider<Clock> monotonicClock;

    /**
     * This is the app's own Uploader type. The imported Uploader is the fourth provider, and the
     * two positions must not be swapped.
     */
    private final Provider<com.ixletro.app.Uploader> storage;

    private final Provider<Uploader>
            eventStoreSchedulerProvider;

    private final Provider<WorkInitializer>
            jobInfoSchedulerProvider;

    /**
     * Factory is used as a raw type, so get() returns Object and callers must cast the result to
     * TransportRuntime.
     */
    @Override
    public Object get() {
        return newInstance();
    }

    public SchedulingFactory(
            Provider<Clock> wallClock,
            Provider<Clock> monotonicClock,
            Provider<com.ixletro.app.Uploader> storage,
            Provider<Uploader>
                    eventStoreSchedulerProvider,
            Provider<WorkInitializer>
                    jobInfoSchedulerProvider) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.storage = storage;
        this.eventStoreSchedulerProvider = eventStoreSchedulerProvider;
        this.jobInfoSchedulerProvider = jobInfoSchedulerProvider;
    }

    public TransportRuntime newInstance() {
        // Providers are read in argument order, wall clock first. Any provider that creates
        // objects on demand yields fresh ones for every runtime built here.
        return newInstance(
                wallClock.get(),
                monotonicClock.get(),
                storage.get(),
                eventStoreSchedulerProvider.get(),
                jobInfoSchedulerProvider.get());
    }

    public static SchedulingFactory create(
            Provider<Clock> wallClock,
            Provider<Clock> monotonicClock,
            Provider<com.ixletro.app.Uploader> storage,
            Provider<Uploader>
                    eventStoreSchedulerProvider,
            Provider<WorkInitializer>
                    jobInfoSchedulerProvider) {
        return new SchedulingFactory(
                wallClock,
                monotonicClock,
                storage,
                eventStoreSchedulerProvider,
                jobInfoSchedulerProvider);
    }

    public static TransportRuntime newInstance(
            Clock wallClock,
            Clock monotonicClock,
            com.ixletro.app.Uploader storage,
            Uploader eventStoreScheduler,
            WorkInitializer jobInfoScheduler) {
        // Every call constructs a separate runtime, so repeated get() calls never share one
        // through this factory.
        return new TransportRuntime(
                wallClock,
                monotonicClock,
                storage,
                eventStoreScheduler,
                jobInfoScheduler);
    }
}
