/*
 * Builds SignTask instances for Dagger. The constructor keeps three providers, and get and the
 * no-argument newInstance pull from each of them to assemble every new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignTaskFactory implements Factory<SignTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public SignTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider
      ) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public SignTask get() {
    // Delegates to newInstance, so each get produces a distinct SignTask.
    return newInstance()
        ;
  }

  public SignTask newInstance() {
    // Providers are asked on each call, so dependency sharing across tasks depends on them.
    return new SignTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task straight from the caller's dependencies, ignoring the providers.
   */
  public static SignTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new SignTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
