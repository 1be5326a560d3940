/*
 * Builds ReceiveTask instances for Dagger. Three providers kept from construction supply the
 * dependencies each time get or the no-argument newInstance constructs a new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiveTaskFactory implements Factory<ReceiveTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public ReceiveTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ReceiveTask get() {
    // Delegates to newInstance, so each get creates a separate ReceiveTask.
    return newInstance()
        ;
  }

  public ReceiveTask newInstance() {
    // Providers are consulted on every call, so dependency sharing between tasks is up to them.
    return new ReceiveTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task from dependencies the caller passes in, skipping the stored providers.
   */
  public static ReceiveTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new ReceiveTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
