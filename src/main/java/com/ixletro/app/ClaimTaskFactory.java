/*
 * Builds ClaimTask instances for Dagger. Three providers are kept from construction, and get and
 * the no-argument newInstance pull from each of them to build a new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClaimTaskFactory implements Factory<ClaimTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public ClaimTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ClaimTask get() {
    // Delegates to newInstance, so each get returns a fresh ClaimTask.
    return newInstance()
        ;
  }

  public ClaimTask newInstance() {
    // Each provider is queried again per call, leaving dependency sharing up to the providers.
    return new ClaimTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task from caller-held dependencies instead of the stored providers.
   */
  public static ClaimTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new ClaimTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
