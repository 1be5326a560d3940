/*
 * Turns this app's TransportContext and Params into the transport runtime's own context and
 * EventInternal, then hands them to a DefaultScheduler. get() takes one value from each of the
 * five providers and passes them to newInstance(). newInstance() builds the scheduler once and
 * returns an Uploader lambda that closes over it. Each upload call rebuilds the runtime context
 * field by field, converts the event through toEventInternal and schedules both on that scheduler.
 * Nothing is cached, so every get() yields a new scheduler.
 */
package com.ixletro.app;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds the Uploader TransportRuntime hands its events to: transport-runtime's DefaultScheduler
 * (backend lookup, event store, work scheduling on the executor), fed with this app's event types.
 */
public final class UploaderFactory implements Factory<Uploader> {
    private final Provider<Executor> executorProvider;
    private final Provider<BackendRegistry> backendRegistryProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<SynchronizationGuard> guardProvider;

    public UploaderFactory(Provider<Executor> executorProvider, Provider<BackendRegistry> backendRegistryProvider,
                           Provider<WorkScheduler> workSchedulerProvider, Provider<EventStore> eventStoreProvider,
                           Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Uploader get() {
        // Resolves the providers in constructor order on each call; the argument order must match
        // newInstance's parameters.
        return newInstance(executorProvider.get(), backendRegistryProvider.get(), workSchedulerProvider.get(),
                eventStoreProvider.get(), guardProvider.get());
    }

    public static UploaderFactory create(Provider<Executor> executorProvider,
                                         Provider<BackendRegistry> backendRegistryProvider,
                                         Provider<WorkScheduler> workSchedulerProvider,
                                         Provider<EventStore> eventStoreProvider,
                                         Provider<SynchronizationGuard> guardProvider) {
        return new UploaderFactory(executorProvider, backendRegistryProvider, workSchedulerProvider,
                eventStoreProvider, guardProvider);
    }

    public static Uploader newInstance(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler,
                                       EventStore eventStore, SynchronizationGuard guard) {
        // Created once per returned Uploader, so every upload through that lambda shares this
        // scheduler and its event store and executor.
        DefaultScheduler scheduler = new DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
        // The runtime's TransportContext is a different type from this package's, so each call
        // copies the backend name, extras and priority across; the listener's onError method is
        // passed as the scheduler's callback.
        return (context, event, listener) -> scheduler.schedule(
                com.google.android.datatransport.runtime.TransportContext.builder()
                        .setBackendName(context.getBackendName())
                        .setExtras(context.getExtras())
                        .setPriority(context.getPriority())
                        .build(),
                toEventInternal(event),
                listener::onError);
    }

    private static EventInternal toEventInternal(Params event) {
        // Name becomes the transport name and version the code. The status's encoding name and
        // bytes become the encoded payload, timestamp the event time and expiry the uptime value.
        EventInternal.Builder builder = EventInternal.builder()
                .setTransportName(event.getName())
                .setCode(event.getVersion())
                .setEncodedPayload(new EncodedPayload(
                        Encoding.of(event.getStatus().getEncoding().getName()), event.getStatus().getBytes()))
                .setEventMillis(event.getTimestamp())
                .setUptimeMillis(event.getExpiry());
        // Each params entry becomes one metadata pair, added in the map's iteration order; an
        // empty map adds none.
        for (Map.Entry<String, String> entry : event.getParams().entrySet()) {
            builder.addMetadata(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
