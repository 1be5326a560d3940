/*
 * Implements Dagger's Factory by keeping three providers and building a new
 * UserTicketDeleteRequest from their current values on each request.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserTicketDeleteRequestFactory implements Factory<UserTicketDeleteRequest> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public UserTicketDeleteRequestFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public UserTicketDeleteRequest get() {
    // Delegates to the no-argument newInstance(), so each get() resolves all three providers again
    // and returns a new use case; nothing is cached.
    return newInstance()
        ;
  }

  public UserTicketDeleteRequest newInstance() {
    // Provider values are passed in the constructor's order: service, thread executor, scheduler
    // provider.
    return new UserTicketDeleteRequest(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * This static overload bypasses the providers, so callers pass each dependency themselves.
   */
  public static UserTicketDeleteRequest newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new UserTicketDeleteRequest(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
