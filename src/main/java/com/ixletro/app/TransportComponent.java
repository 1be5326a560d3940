/*
 * Declares a singleton-scoped Dagger component for the transport runtime. It is assembled from
 * backend-registry, scheduling, time and three further modules. Its Builder binds an Android
 * Context as an instance before build(). Callers get the TransportRuntime and EventStore through
 * the two accessors and release resources by closing the component.
 */
package com.ixletro.app;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistryModule;
import com.google.android.datatransport.runtime.dagger.BindsInstance;
import com.google.android.datatransport.runtime.dagger.Component;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.TimeModule;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Singleton;

@Component(
        modules = {
                BackendRegistryModule.class,
                SchedulingModule.class,
                ExecutorModule.class,
                ExecutionModule.class,
                WorkModule.class,
                TimeModule.class
        })
@Singleton
abstract class TransportComponent implements Closeable {

    abstract TransportRuntime getTransportRuntime();

    abstract EventStore getEventStore();

    @Component.Builder
    interface Builder {
        /**
         * The bound Context becomes injectable into every module of the component, and Dagger's
         * build() fails if setContext was never called.
         */
        @BindsInstance
        Builder setContext(Context context);

        TransportComponent build();
    }

    // Closes only the event store; getTransportRuntime() is not closed here.
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        getEventStore().close();
    }
}
