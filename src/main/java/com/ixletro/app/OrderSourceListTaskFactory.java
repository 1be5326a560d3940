/*
 * Builds OrderSourceListTask instances for Dagger. The constructor stores three providers, and get
 * and the no-argument newInstance pull a service, an executor and a scheduler provider from them
 * to construct each new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderSourceListTaskFactory implements Factory<OrderSourceListTask> {
  private Provider<LineInfoService> serviceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public OrderSourceListTaskFactory(
      Provider<LineInfoService> serviceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public OrderSourceListTask get() {
    // Delegates to newInstance, so every get yields a distinct OrderSourceListTask rather than a
    // cached one.
    return newInstance()
        ;
  }

  public OrderSourceListTask newInstance() {
    // Each provider is asked again per call, so whether tasks share dependencies depends on those
    // providers.
    return new OrderSourceListTask(
        serviceProvider.get(), threadExecutorProvider.get(), schedulerProviderProvider.get()
    );
  }

  /**
   * Builds the task directly from caller-supplied dependencies, with no provider involved.
   */
  public static OrderSourceListTask newInstance(
      LineInfoService lineInfo,
      ThreadExecutor threadExecutor,
      SchedulerProvider schedulerProvider
      ) {
    return new OrderSourceListTask(
        lineInfo, threadExecutor, schedulerProvider
    );
  }
}
