/*
 * Builds ApplyCategoryTask instances for Dagger. The constructor stores three providers, and get
 * and the no-argument newInstance pull a service, an executor and a scheduler provider from them
 * to construct a fresh task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplyCategoryTaskFactory implements Factory<ApplyCategoryTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public ApplyCategoryTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider
      ) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ApplyCategoryTask get() {
    // Delegates to newInstance, so each get returns a new ApplyCategoryTask, not a cached one.
    return newInstance()
        ;
  }

  public ApplyCategoryTask newInstance() {
    // Each provider is asked again on every call, so whether tasks share dependencies depends on
    // those providers.
    return new ApplyCategoryTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Skips the stored providers and builds the task directly from dependencies the caller already
   * holds.
   */
  public static ApplyCategoryTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new ApplyCategoryTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
