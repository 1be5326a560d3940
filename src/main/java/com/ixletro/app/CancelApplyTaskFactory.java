/*
 * Builds CancelApplyTask instances for Dagger. The three stored providers supply a service, an
 * executor and a scheduler provider each time get or the no-argument newInstance constructs a new
 * task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CancelApplyTaskFactory implements Factory<CancelApplyTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public CancelApplyTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider
      ) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public CancelApplyTask get() {
    // Delegates to newInstance, so each get yields a new CancelApplyTask rather than a cached one.
    return newInstance()
        ;
  }

  public CancelApplyTask newInstance() {
    // Every call asks each provider again, so dependency sharing between tasks is decided by the
    // providers.
    return new CancelApplyTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Constructs the task directly from dependencies the caller passes in, bypassing the providers.
   */
  public static CancelApplyTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new CancelApplyTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
