/*
 * Dagger factory for the ThreadExecutor binding. get() obtains a TaskExecutor from its provider
 * and returns it through AppModule.provideThreadExecutor as the executor interface.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final AppModule module;

  private final javax.inject.Provider<TaskExecutor> taskExecutorProvider;

  @Override
  public ThreadExecutor get() {
    return provideThreadExecutor();
  }

  public AppModuleProvideThreadExecutorFactory(AppModule module,
      javax.inject.Provider<TaskExecutor> taskExecutorProvider) {
    this.module = module;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  public ThreadExecutor provideThreadExecutor() {
    // checkNotNull rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNull(module.provideThreadExecutor(taskExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(AppModule module,
      javax.inject.Provider<TaskExecutor> taskExecutorProvider) {
    return new AppModuleProvideThreadExecutorFactory(module, taskExecutorProvider);
  }
}
