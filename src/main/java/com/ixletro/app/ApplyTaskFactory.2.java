package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplyTaskFactory implements Factory<ApplyTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * get() creates a new ApplyTask per call, resolving every provider each time.
   */
  @Override
  public ApplyTask get() {
    return newInstance()
        ;
  }

  public ApplyTask newInstance() {
    return new ApplyTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * This static form skips the providers, so the caller supplies all three dependencies.
   */
  public static ApplyTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new ApplyTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
