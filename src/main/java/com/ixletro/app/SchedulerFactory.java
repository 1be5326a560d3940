/*
 * Supplies transport-runtime's upload scheduling policy to a dagger graph. get() asks the clock
 * provider for a clock on every call and returns whatever SchedulingConfigModule's config method
 * builds from it, so this factory itself keeps no result between calls.
 */
package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * The upload scheduling policy (transport-runtime's SchedulerConfig) on the given clock.
 */
public final class SchedulerFactory implements Factory<SchedulerConfig> {
    /**
     * Read only inside get(), so the clock is looked up when a policy is requested, not when the
     * factory is built.
     */
    private final Provider<Clock> clockProvider;

    public SchedulerFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public SchedulerConfig get() {
        return SchedulingConfigModule_ConfigFactory.config(clockProvider.get());
    }

    /**
     * Unlike SchemaVersionFactory, this returns a new factory on each call, since each one holds
     * its own provider.
     */
    public static SchedulerFactory create(Provider<Clock> clockProvider) {
        return new SchedulerFactory(clockProvider);
    }
}
