/*
 * Builds ConvertTask instances for Dagger. The constructor stores three providers, and get and the
 * no-argument newInstance draw a service, an executor and a scheduler provider from them for each
 * new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<ConvertTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public ServiceFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ConvertTask get() {
    // Delegates to newInstance, so every get returns a new ConvertTask, not a cached one.
    return newInstance()
        ;
  }

  public ConvertTask newInstance() {
    // Each provider is queried per call, leaving any sharing of dependencies to the providers.
    return new ConvertTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the ConvertTask from caller-held dependencies instead of the providers.
   */
  public static ConvertTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new ConvertTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
