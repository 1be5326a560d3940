/*
 * Dagger factory for DetailUseCase that builds a new instance on every get(), reading the API
 * client, executor and scheduler provider from their providers at that moment.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class DetailUseCaseFactory implements Factory<DetailUseCase> {
  /**
   * The three providers are assigned only in the constructor, and each get() queries all of them
   * again.
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;
  private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
  private javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider;

  public DetailUseCaseFactory(
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.apiClientProvider = apiClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DetailUseCase get() {
    return newInstance();
  }
  public DetailUseCase newInstance() {
    return new DetailUseCase(apiClientProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }

  /**
   * Builds straight from the given values without touching any provider, so it works even when no
   * factory instance exists.
   */
  public static DetailUseCase create(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
    return new DetailUseCase(apiClient,threadExecutor,postExecutionThread);
  }

}
