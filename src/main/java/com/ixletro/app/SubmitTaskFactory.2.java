package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubmitTaskFactory implements Factory<SubmitTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Every get() builds a new SubmitTask and resolves all three providers again for it.
   */
  @Override
  public SubmitTask get() {
    return newInstance()
        ;
  }

  public SubmitTask newInstance() {
    return new SubmitTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * This static overload bypasses the providers, so callers pass each dependency themselves.
   */
  public static SubmitTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new SubmitTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
