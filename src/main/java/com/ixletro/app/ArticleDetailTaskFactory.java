/*
 * Builds ArticleDetailTask instances for Dagger. The three providers are stored at construction,
 * and each get or no-argument newInstance call draws one value from each of them to assemble a new
 * task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArticleDetailTaskFactory implements Factory<ArticleDetailTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public ArticleDetailTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ArticleDetailTask get() {
    // Delegates to newInstance, so every call yields a distinct ArticleDetailTask.
    return newInstance()
        ;
  }

  public ArticleDetailTask newInstance() {
    // The providers are queried on every call, so whether tasks share dependencies rests on how
    // those providers behave.
    return new ArticleDetailTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task straight from the given dependencies without touching any provider.
   */
  public static ArticleDetailTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new ArticleDetailTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
