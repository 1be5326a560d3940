/*
 * Dagger factory for RecordListUseCase that builds a new instance on each get(), reading the API
 * client, executor and scheduler provider from their providers every time.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class RecordListUseCaseFactory implements Factory<RecordListUseCase> {
  /**
   * Assigned only in the constructor; the value from each provider is read again for every
   * instance.
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;
  private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
  private javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider;
  public RecordListUseCaseFactory(javax.inject.Provider<ApiClient> apiClientProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.apiClientProvider = apiClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public RecordListUseCase get() {
    return newInstance();
  }
  public RecordListUseCase newInstance() {
    return new RecordListUseCase(apiClientProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }

  /**
   * Builds the use case from dependencies the caller passes in, so no providers or factory
   * instance are needed.
   */
  public static RecordListUseCase create(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
    return new RecordListUseCase(apiClient,threadExecutor,postExecutionThread);
  } 

}
