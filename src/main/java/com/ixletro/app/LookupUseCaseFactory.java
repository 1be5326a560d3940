/*
 * Dagger factory for LookupUseCase that creates a new instance on each get(), reading the client,
 * executor and scheduler provider from their providers each time.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class LookupUseCaseFactory implements Factory<LookupUseCase> {
  /**
   * Assigned only in the constructor; no provider value is kept between calls.
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;
  private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
  private javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider;
  public LookupUseCaseFactory(javax.inject.Provider<ApiClient> apiClientProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.apiClientProvider = apiClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public LookupUseCase get() {
    return newInstance();
  }
  public LookupUseCase newInstance() {
    return new LookupUseCase(apiClientProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }

  /**
   * Builds the use case directly from supplied dependencies, with no factory or providers
   * involved.
   */
  public static LookupUseCase create(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
    return new LookupUseCase(apiClient,threadExecutor,postExecutionThread);
  }

}
