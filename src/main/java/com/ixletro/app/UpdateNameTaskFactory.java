/*
 * Builds UpdateNameTask instances for Dagger. Three providers stored at construction supply a
 * service, an executor and a scheduler provider each time get or the no-argument newInstance
 * builds a new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateNameTaskFactory implements Factory<UpdateNameTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public UpdateNameTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public UpdateNameTask get() {
    // Delegates to newInstance, so every get creates a separate UpdateNameTask.
    return newInstance()
        ;
  }

  public UpdateNameTask newInstance() {
    // Each provider is consulted anew per call, so any sharing of dependencies comes from the
    // providers.
    return new UpdateNameTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task from caller-supplied dependencies without touching the providers.
   */
  public static UpdateNameTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new UpdateNameTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
