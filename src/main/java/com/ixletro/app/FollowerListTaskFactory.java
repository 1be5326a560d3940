/*
 * Builds FollowerListTask instances for Dagger. The constructor keeps three providers, and get and
 * the no-argument newInstance draw one value from each to construct every new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowerListTaskFactory implements Factory<FollowerListTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public FollowerListTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public FollowerListTask get() {
    // Delegates to newInstance, so each get produces a distinct FollowerListTask.
    return newInstance()
        ;
  }

  public FollowerListTask newInstance() {
    // Providers are asked on each call, so sharing dependencies across tasks depends on the
    // providers.
    return new FollowerListTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task straight from the caller's dependencies, bypassing the providers.
   */
  public static FollowerListTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new FollowerListTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
