/*
 * Builds UserUpdateOrderRequest objects for Dagger. The constructor stores three providers, and
 * each get() or instance newInstance() call takes a LineInfoService, ThreadExecutor and
 * SchedulerProvider from them and constructs a new request. The static newInstance skips the
 * providers.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserUpdateOrderRequestFactory implements Factory<UserUpdateOrderRequest> {
  /**
   * These three provider fields are set only in the constructor and are read on every newInstance
   * call.
   */
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public UserUpdateOrderRequestFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Every call returns a new request object; whether its dependencies are shared depends on what
   * the providers return.
   */
  @Override
  public UserUpdateOrderRequest get() {
    return newInstance()
        ;
  }

  public UserUpdateOrderRequest newInstance() {
    return new UserUpdateOrderRequest(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * This static overload bypasses the providers, so callers pass each dependency themselves.
   */
  public static UserUpdateOrderRequest newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new UserUpdateOrderRequest(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
