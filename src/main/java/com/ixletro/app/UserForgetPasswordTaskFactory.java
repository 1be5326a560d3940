/*
 * Implements Dagger's Factory by keeping three providers and building a new UserForgetPasswordTask
 * from their current values on each request.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserForgetPasswordTaskFactory implements Factory<UserForgetPasswordTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public UserForgetPasswordTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider
      ) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public UserForgetPasswordTask get() {
    // Delegates to the no-argument newInstance(), so each get() resolves all three providers again
    // and returns a new task; nothing is cached.
    return newInstance()
        ;
  }

  public UserForgetPasswordTask newInstance() {
    // Provider values are passed in the constructor's order: service, thread executor, scheduler
    // provider.
    return new UserForgetPasswordTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * This static overload bypasses the providers, so callers pass each dependency themselves.
   */
  public static UserForgetPasswordTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new UserForgetPasswordTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
