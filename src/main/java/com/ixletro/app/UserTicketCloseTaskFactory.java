/*
 * Holds providers for the service, the thread executor and the scheduler provider, and builds a
 * UserTicketCloseTask from them. It does so either through get() or through the static overload,
 * which takes the three values directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserTicketCloseTaskFactory implements Factory<UserTicketCloseTask> {
  /**
   * These fields are set only in the constructor and are read again on every no-argument
   * newInstance() call.
   */
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public UserTicketCloseTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Every get() builds a new UserTicketCloseTask and resolves all three providers again for it.
   */
  @Override
  public UserTicketCloseTask get() {
    return newInstance()
        ;
  }

  public UserTicketCloseTask newInstance() {
    // Arguments follow the task constructor's order: service, thread executor, scheduler provider.
    return new UserTicketCloseTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * This static overload bypasses the providers, so callers pass each dependency themselves.
   */
  public static UserTicketCloseTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new UserTicketCloseTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
