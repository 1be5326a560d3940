/*
 * Dagger factory for OrderUseCase; get() delegates to newInstance, which asks all three providers
 * for values and returns a new, uncached use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class OrderUseCaseFactory implements Factory<OrderUseCase> {
  /**
   * The providers are stored once by the constructor and queried again on every get().
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;
  private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
  private javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider;

  public OrderUseCaseFactory(
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.apiClientProvider = apiClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OrderUseCase get() {
    return newInstance();
  }
  public OrderUseCase newInstance() {
    return new OrderUseCase(apiClientProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }

  /**
   * Static shortcut that builds the use case from dependencies already in hand, skipping the
   * providers.
   */
  public static OrderUseCase create(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
    return new OrderUseCase(apiClient,threadExecutor,postExecutionThread);
  }

}
