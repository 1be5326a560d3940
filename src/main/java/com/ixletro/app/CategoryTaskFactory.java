/*
 * Builds CategoryTask instances for Dagger. The constructor stores three providers, and get and
 * the no-argument newInstance draw one value from each to construct every new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryTaskFactory implements Factory<CategoryTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public CategoryTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public CategoryTask get() {
    // Delegates to newInstance, so every get produces a distinct CategoryTask.
    return newInstance()
        ;
  }

  public CategoryTask newInstance() {
    // Providers are asked on each call, so whether tasks share dependencies depends on those
    // providers.
    return new CategoryTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task from dependencies the caller supplies, with no provider involved.
   */
  public static CategoryTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new CategoryTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
