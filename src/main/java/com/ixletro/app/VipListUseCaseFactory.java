/*
 * Dagger factory for VipListUseCase; get() delegates to newInstance, which queries all three
 * providers and returns a new, uncached use case each time.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class VipListUseCaseFactory implements Factory<VipListUseCase> {
  /**
   * The providers are set once by the constructor and read again on every get().
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;
  private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
  private javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider;

  public VipListUseCaseFactory(
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.apiClientProvider = apiClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VipListUseCase get() {
    return newInstance();
  }
  public VipListUseCase newInstance() {
    return new VipListUseCase(apiClientProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }

  /**
   * Builds the use case directly from dependencies the caller already holds, with no providers
   * involved.
   */
  public static VipListUseCase create(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
    return new VipListUseCase(apiClient,threadExecutor,postExecutionThread);
  }

}
