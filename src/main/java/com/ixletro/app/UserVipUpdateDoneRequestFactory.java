/*
 * Dagger factory for UserVipUpdateDoneRequest. It keeps one provider each for the service, the
 * thread executor and the scheduler provider, and get() builds a new request from them on every
 * call, with nothing cached. The static newInstance takes the three values directly instead.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserVipUpdateDoneRequestFactory implements Factory<UserVipUpdateDoneRequest> {
  /**
   * Assigned only in the constructor; the three providers are read only when a request is built.
   */
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public UserVipUpdateDoneRequestFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public UserVipUpdateDoneRequest get() {
    return newInstance()
        ;
  }

  /**
   * Calls get() on each provider once per request, so whether requests share their dependencies is
   * decided by the providers.
   */
  public UserVipUpdateDoneRequest newInstance() {
    return new UserVipUpdateDoneRequest(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * This static overload bypasses the providers, so callers pass each dependency themselves.
   */
  public static UserVipUpdateDoneRequest newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    // Builds the request from the given values without touching any provider.
    return new UserVipUpdateDoneRequest(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
