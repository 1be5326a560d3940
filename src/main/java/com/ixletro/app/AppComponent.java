/*
 * Wires the transport runtime object graph from one application Context: the Builder collects the
 * Context, the constructor calls initialize, and initialize creates one provider per dependency,
 * feeding providers made earlier into the factories made later. The executor, backend registry,
 * event store and transport runtime are wrapped in DoubleCheck, so each is created on its first
 * get and then reused for the life of the component; the other providers build a new object on
 * each get. The two getters only read providers that initialize has set up.
 */
package com.ixletro.app;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.util.concurrent.Executor;

final class AppComponent extends TransportComponent {
  private javax.inject.Provider<Executor> executorProvider;

  private javax.inject.Provider<Context> applicationContextProvider;

  private javax.inject.Provider backendRegistryProvider;

  private javax.inject.Provider backendFactoryProvider;

  private javax.inject.Provider schemaManagerProvider;

  /**
   * Shared by the work scheduler, both uploaders, the work initializer and getEventStore; because
   * it is memoized they all see one store.
   */
  private javax.inject.Provider<EventStore> eventStoreProvider;

  private javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> schedulerProvider;

  private javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> workSchedulerProvider;

  /**
   * Holds the package's own Uploader type, a different class from the jobscheduling Uploader held
   * by jobSchedulerProvider below.
   */
  private javax.inject.Provider<Uploader> uploaderProvider;

  private javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader> jobSchedulerProvider;

  private javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer> jobCleanerProvider;

  /**
   * Memoized in initialize, so every getTransportRuntime call on one component returns the same
   * runtime.
   */
  private javax.inject.Provider<TransportRuntime> transportRuntimeProvider;

  private AppComponent(Context applicationContextParam) {

    // This must run here because getTransportRuntime and getEventStore read fields that are null
    // until initialize assigns them.
    initialize(applicationContextParam);
  }

  public static TransportComponent.Builder builder() {
    return new AppComponent.Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Context applicationContextParam) {
    // Memoized so that the upload, job upload and work initializer factories below share one
    // executor.
    this.executorProvider =
        com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            ExecutorProvider.instance());
    // InstanceFactory returns the same Context object on every get.
    this.applicationContextProvider =
        com.google.android.datatransport.runtime.dagger.internal.InstanceFactory.create(
            applicationContextParam);
    // Not memoized, but in initialize only the memoized backend registry uses it.
    this.backendFactoryProvider =
        com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory.create(
            this.applicationContextProvider,
            com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.create(),
            com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.create());
    this.backendRegistryProvider =
        com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory.create(
                this.applicationContextProvider, this.backendFactoryProvider));
    // Not memoized: each get builds a new schema manager, though in initialize only the memoized
    // event store asks for one.
    this.schemaManagerProvider =
        SchemaManagerFactory.create(
            this.applicationContextProvider,
            DbNameFactory.create(),
            SchemaVersionFactory.create());
    // Must be assigned after schemaManagerProvider and before every factory that takes it, because
    // each factory captures the provider reference at create time and would otherwise receive
    // null.
    this.eventStoreProvider =
        com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            EventStoreFactory.create(
                com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.create(),
                com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.create(),
                StoreConfigFactory.create(),
                this.schemaManagerProvider));
    this.schedulerProvider =
        SchedulerFactory.create(
            com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.create());
    // The raw cast passes the typed event store provider without a generic type check; the same
    // provider object is passed.
    this.workSchedulerProvider =
        WorkSchedulerFactory.create(
            this.applicationContextProvider,
            (javax.inject.Provider) this.eventStoreProvider,
            this.schedulerProvider,
            com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.create());
    // The event store provider fills two parameters, so both receive the same memoized store.
    this.uploaderProvider =
        UploaderFactory.create(
            this.executorProvider,
            this.backendRegistryProvider,
            this.workSchedulerProvider,
            (javax.inject.Provider) this.eventStoreProvider,
            (javax.inject.Provider) this.eventStoreProvider);
    // Like the uploader above, this takes the shared event store provider for two parameters,
    // along with the shared executor and work scheduler.
    this.jobSchedulerProvider =
        com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory.create(
            this.applicationContextProvider,
            this.backendRegistryProvider,
            (javax.inject.Provider) this.eventStoreProvider,
            this.workSchedulerProvider,
            this.executorProvider,
            (javax.inject.Provider) this.eventStoreProvider,
            com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.create());
    this.jobCleanerProvider =
        com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory.create(
            this.executorProvider,
            (javax.inject.Provider) this.eventStoreProvider,
            this.workSchedulerProvider,
            (javax.inject.Provider) this.eventStoreProvider);
    // Built last because it needs the uploader, job uploader and work initializer providers;
    // memoized so the runtime is shared.
    this.transportRuntimeProvider =
        com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(
            SchedulingFactory.create(
                com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.create(),
                com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.create(),
                (javax.inject.Provider) this.uploaderProvider,
                this.jobSchedulerProvider,
                this.jobCleanerProvider));
  }

  @Override
  TransportRuntime getTransportRuntime() {
    // The first call creates the runtime; later calls on the same component return that instance.
    return transportRuntimeProvider.get();
  }

  @Override
  EventStore getEventStore() {
    return eventStoreProvider.get();
  }

  /**
   * Collects the Context before build; both setters store the same field.
   */
  private static final class Builder implements TransportComponent.Builder {
    private Context context;

    @Override
    public TransportComponent.Builder setContext(Context context) {
      return applicationContext(context);
    }

    public Builder applicationContext(Context context) {
      // Rejects null at set time rather than at build.
      this.context = com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public TransportComponent build() {
      // Fails when neither setter was called; otherwise each build call makes a new component with
      // its own memoized singletons.
      com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponent(context);
    }
  }
}
