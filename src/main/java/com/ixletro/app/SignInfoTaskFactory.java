/*
 * Builds SignInfoTask instances for Dagger. The three stored providers each supply one dependency
 * whenever get or the no-argument newInstance constructs a new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInfoTaskFactory implements Factory<SignInfoTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public SignInfoTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public SignInfoTask get() {
    // Delegates to newInstance, so each get yields a fresh SignInfoTask rather than a cached one.
    return newInstance()
        ;
  }

  public SignInfoTask newInstance() {
    // Every call asks each provider again, so whether tasks share dependencies is decided by the
    // providers.
    return new SignInfoTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Constructs the task from dependencies the caller supplies, bypassing the providers.
   */
  public static SignInfoTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new SignInfoTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
