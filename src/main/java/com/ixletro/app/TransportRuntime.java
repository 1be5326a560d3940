/*
 * Singleton Sender that turns encoded requests into upload parameters and passes them to an
 * Uploader. initialize builds the dependency component once from the application context. After
 * that, getInstance returns the runtime from that component, and it throws until initialize has
 * run. newFactory gives callers a SupportedEncodingConverterFactory bound to this runtime, with a
 * TransportContext built from the credentials' name and data.
 */
package com.ixletro.app;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/***
 *
 * Creates {@link TransportFactory} instances and hands their events to the uploader.
 */
@Singleton
public class TransportRuntime implements Sender {

    /**
     * Volatile so that the double-checked lock in initialize publishes a fully built component to
     * other threads.
     */
    private static volatile TransportComponent instance = null;

    private final com.google.android.datatransport.runtime.time.Clock wallClock;
    private final com.google.android.datatransport.runtime.time.Clock uptimeClock;
    private final Uploader uploader;
    private final com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader jobScheduler;

    @Inject
    TransportRuntime(
            com.google.android.datatransport.runtime.time.Clock wallClock,
            com.google.android.datatransport.runtime.time.Clock uptimeClock,
            Uploader uploader,
            com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader jobScheduler,
            com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer workInitializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.uploader = uploader;
        this.jobScheduler = jobScheduler;

        // Construction has this side effect, so building the runtime schedules work contexts even
        // if nothing is ever enqueued.
        workInitializer.ensureContextsScheduled();
    }

    public static void initialize(Context applicationContext) {
        // Once a component exists, later calls return without rebuilding, even when they pass a
        // different context.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    instance = AppComponent.builder().setContext(applicationContext).build();
                }
            }
        }
    }

    public static TransportRuntime getInstance() {
        TransportComponent localInstance = instance;
        if (localInstance == null) {
            throw new IllegalStateException("Not initialized!");
        }

        return localInstance.getTransportRuntime();
    }

    public CallFactory newFactory(Credentials credentials) {
        Set<Priority> priorites = getPriorities(credentials);
        return new SupportedEncodingConverterFactory(
                priorites,
                TransportContext.builder()
                        .setBackendName(credentials.getName())
                        .setExtras(credentials.getData())
                        .build(),
                /* transportRuntime= */ this);
    }

    private static Set<Priority> getPriorities(Credentials credentials) {
        if (credentials instanceof ExtendedCredentials) {
            // ExtendedCredentials supply their own tags as an unmodifiable view; any other
            // credentials get only the single priority named "proto".
            return Collections.unmodifiableSet(((ExtendedCredentials) credentials).getTags());
        }

        Priority p = Priority.of("proto");
        return Collections.singleton(p);
    }

    /**
     * Returns the job scheduler passed in at construction.
     */
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader getScheduler() {
        return jobScheduler;
    }

    /**
     * Hands the event to the uploader, keyed by its payload priority.
     */
    @Override
    public void enqueue(EncodedRequest request, ErrorListener errorListener) {
        // The key takes the payload's priority, while createParams stores the request's own
        // priority in the EventPayload.
        uploader.upload(
                request.getKey().withPriority(request.getPayload().getPriority()), createParams(request), errorListener);
    }

    private Params createParams(EncodedRequest request) {
        // The timestamp comes from the wall clock and the expiry from the uptime clock, both read
        // at enqueue time.
        return Params.builder()
                .setTimestamp(wallClock.getTime())
                .setExpiry(uptimeClock.getTime())
                .setName(request.getTag())
                .setStatus(new EventPayload(request.getPriority(), request.toByteArray()))
                .setVersion(request.getPayload().getEncoding())
                .build();
    }
}
