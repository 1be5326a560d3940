package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.O000O0OO;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.O000OOOo;
import com.google.android.datatransport.runtime.time.O000000o;

import javax.inject.Provider;

/**
 * Builds a ba from five providers. Every get() resolves all providers again and returns a new ba.
 */
public final class SchedulingFactory implements Factory {
    /**
     * Both clocks share the type O000000o, so swapping wallClock and monotonicClock in any
     * argument list still compiles. Keep the order identical everywhere.
     */
    private final Provider<O000000o> wallClock;

    private final Provider<O000000o> monotonicClock;

    private final Provider<bl> storage;

    private final Provider<O000O0OO>
            eventStoreSchedulerProvider;

    private final Provider<O000OOOo>
            jobInfoSchedulerProvider;

    /**
     * Returns Object because Factory is used without a type argument.
     */
    @Override
    public Object get() {
        return newInstance();
    }

    public SchedulingFactory(
            Provider<O000000o> wallClock,
            Provider<O000000o> monotonicClock,
            Provider<bl> storage,
            Provider<O000O0OO>
                    eventStoreSchedulerProvider,
            Provider<O000OOOo>
                    jobInfoSchedulerProvider) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.storage = storage;
        this.eventStoreSchedulerProvider = eventStoreSchedulerProvider;
        this.jobInfoSchedulerProvider = jobInfoSchedulerProvider;
    }

    /**
     * Providers are resolved in constructor-argument order.
     */
    public ba newInstance() {
        return newInstance(
                wallClock.get(),
                monotonicClock.get(),
                storage.get(),
                eventStoreSchedulerProvider.get(),
                jobInfoSchedulerProvider.get());
    }

    public static SchedulingFactory create(
            Provider<O000000o> wallClock,
            Provider<O000000o> monotonicClock,
            Provider<bl> storage,
            Provider<O000O0OO>
                    eventStoreSchedulerProvider,
            Provider<O000OOOo>
                    jobInfoSchedulerProvider) {
        return new SchedulingFactory(
                wallClock,
                monotonicClock,
                storage,
                eventStoreSchedulerProvider,
                jobInfoSchedulerProvider);
    }

    /**
     * Builds directly from already-resolved values, bypassing the providers.
     */
    public static ba newInstance(
            O000000o wallClock,
            O000000o monotonicClock,
            bl storage,
            O000O0OO eventStoreScheduler,
            O000OOOo jobInfoScheduler) {
        return new ba(
                wallClock,
                monotonicClock,
                storage,
                eventStoreScheduler,
                jobInfoScheduler);
    }
}
