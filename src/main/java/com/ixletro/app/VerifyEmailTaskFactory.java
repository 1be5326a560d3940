/*
 * Builds VerifyEmailTask instances for Dagger. The constructor stores three providers, and get and
 * the no-argument newInstance draw one value from each to construct every new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyEmailTaskFactory implements Factory<VerifyEmailTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public VerifyEmailTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public VerifyEmailTask get() {
    // Delegates to newInstance, so each get yields a new VerifyEmailTask rather than a cached one.
    return newInstance()
        ;
  }

  public VerifyEmailTask newInstance() {
    // The providers are queried on every call, so whether tasks share dependencies depends on
    // them.
    return new VerifyEmailTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task directly from dependencies the caller already holds, skipping the providers.
   */
  public static VerifyEmailTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new VerifyEmailTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
