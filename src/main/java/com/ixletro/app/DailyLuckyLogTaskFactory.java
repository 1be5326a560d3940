/*
 * Builds DailyLuckyLogTask instances for Dagger. The constructor stores three providers, and get
 * and the no-argument newInstance fetch a service, an executor and a scheduler provider from them
 * to construct each new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DailyLuckyLogTaskFactory implements Factory<DailyLuckyLogTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public DailyLuckyLogTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider
      ) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public DailyLuckyLogTask get() {
    // Delegates to newInstance, so every get creates a separate DailyLuckyLogTask.
    return newInstance()
        ;
  }

  public DailyLuckyLogTask newInstance() {
    // The providers are consulted on every call, so any sharing of dependencies between tasks is
    // up to them.
    return new DailyLuckyLogTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task directly from the given dependencies, skipping the providers.
   */
  public static DailyLuckyLogTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new DailyLuckyLogTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
