/*
 * Builds GiftTask instances for Dagger. Three providers stored at construction supply a service,
 * an executor and a scheduler provider whenever get or the no-argument newInstance builds a task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GiftTaskFactory implements Factory<GiftTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public GiftTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider
      ) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public GiftTask get() {
    // Delegates to newInstance, so each get returns a fresh GiftTask.
    return newInstance()
        ;
  }

  public GiftTask newInstance() {
    // Each provider is queried per call, leaving dependency sharing up to the providers.
    return new GiftTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task from dependencies the caller already has, ignoring the providers.
   */
  public static GiftTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new GiftTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
