/*
 * Builds DailyLuckyTask instances for Dagger. The three providers stored at construction supply
 * the dependencies each time get or the no-argument newInstance builds a new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DailyLuckyTaskFactory implements Factory<DailyLuckyTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public DailyLuckyTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public DailyLuckyTask get() {
    // Delegates to newInstance, so each get yields a new DailyLuckyTask, not a cached one.
    return newInstance()
        ;
  }

  public DailyLuckyTask newInstance() {
    // Every call asks each provider again, so whether dependencies are shared is decided by the
    // providers.
    return new DailyLuckyTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Constructs the task from caller-supplied dependencies without using the providers.
   */
  public static DailyLuckyTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new DailyLuckyTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
