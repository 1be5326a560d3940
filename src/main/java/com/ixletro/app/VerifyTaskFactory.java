/*
 * Builds VerifyTask instances for Dagger. Three providers kept from construction supply the
 * dependencies whenever get or the no-argument newInstance builds a task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyTaskFactory implements Factory<VerifyTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public VerifyTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public VerifyTask get() {
    // Delegates to newInstance, so each get returns a fresh VerifyTask.
    return newInstance()
        ;
  }

  public VerifyTask newInstance() {
    // Each provider is asked again per call, leaving dependency sharing up to the providers.
    return new VerifyTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Constructs the task from caller-held dependencies instead of the stored providers.
   */
  public static VerifyTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new VerifyTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
