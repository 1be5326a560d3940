/*
 * Dagger factory for SummaryUseCase; each get() goes through newInstance and returns a new,
 * uncached object built from the current provider values.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class SummaryUseCaseFactory implements Factory<SummaryUseCase> {
  /**
   * The providers are assigned once in the constructor and queried on every newInstance call.
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;
  private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
  private javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider;

  public SummaryUseCaseFactory(
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<SchedulerProvider> postExecutionThreadProvider) {
    this.apiClientProvider = apiClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SummaryUseCase get() {
    return newInstance();
  }
  public SummaryUseCase newInstance() {
    return new SummaryUseCase(apiClientProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }

  /**
   * Static path that builds the use case straight from supplied dependencies, skipping the
   * providers.
   */
  public static SummaryUseCase create(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
    return new SummaryUseCase(apiClient,threadExecutor,postExecutionThread);
  }

}
