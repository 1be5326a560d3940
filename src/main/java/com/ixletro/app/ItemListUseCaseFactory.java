/*
 * Dagger factory for ItemListUseCase; nothing is cached, so each get() goes through newInstance
 * and yields a new object built from fresh provider values.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class ItemListUseCaseFactory implements Factory<ItemListUseCase> {
  /**
   * These providers are set once in the constructor and read on every newInstance call.
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;
  private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
  private javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider;

  public ItemListUseCaseFactory(
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.apiClientProvider = apiClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ItemListUseCase get() {
    return newInstance();
  }
  public ItemListUseCase newInstance() {
    return new ItemListUseCase(apiClientProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }

  /**
   * Static path that skips the providers and builds the use case from dependencies the caller
   * already holds.
   */
  public static ItemListUseCase create(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
    return new ItemListUseCase(apiClient,threadExecutor,postExecutionThread);
  }

}
