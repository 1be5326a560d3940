/*
 * Dagger factory that produces the transport runtime's WorkScheduler. It holds providers for the
 * Context, EventStore, SchedulerConfig and Clock. Each get() resolves all four and passes them to
 * the runtime's SchedulingModule_WorkSchedulerFactory.workScheduler. Nothing is cached here, so
 * each get() returns whatever that call builds.
 */
package com.ixletro.app;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * The job scheduler uploads run on (transport-runtime's WorkScheduler for this device).
 */
public final class WorkSchedulerFactory implements Factory<WorkScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<SchedulerConfig> configProvider;
    private final Provider<Clock> clockProvider;

    public WorkSchedulerFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider,
                                Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public WorkScheduler get() {
        // Each provider is read once per get(), in the order workScheduler takes its arguments, so
        // any sharing of the context, store, config or clock comes from the providers.
        return SchedulingModule_WorkSchedulerFactory.workScheduler(contextProvider.get(), eventStoreProvider.get(),
                configProvider.get(), clockProvider.get());
    }

    /**
     * Static entry point with the same four providers as the constructor; it only wraps them in a
     * new factory.
     */
    public static WorkSchedulerFactory create(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider,
                                              Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        return new WorkSchedulerFactory(contextProvider, eventStoreProvider, configProvider, clockProvider);
    }
}
