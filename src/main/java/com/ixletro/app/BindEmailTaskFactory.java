/*
 * Builds BindEmailTask instances for Dagger. The constructor keeps three providers, and get and
 * the no-argument newInstance fetch a service, an executor and a scheduler provider from them for
 * each new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BindEmailTaskFactory implements Factory<BindEmailTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public BindEmailTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider
      ) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public BindEmailTask get() {
    // Delegates to newInstance, so each get creates a separate BindEmailTask.
    return newInstance()
        ;
  }

  public BindEmailTask newInstance() {
    // Each provider is consulted anew per call, so any sharing of dependencies between tasks comes
    // from the providers.
    return new BindEmailTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task from caller-supplied dependencies, ignoring the stored providers.
   */
  public static BindEmailTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new BindEmailTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
