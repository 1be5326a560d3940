/*
 * Dagger factory for the SchedulerProvider binding. get() takes a DefaultConfigProvider from its
 * provider and returns it through AppModule.provideSchedulerProvider, so injected
 * SchedulerProvider users get that class's main-thread scheduler.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  private final javax.inject.Provider<DefaultConfigProvider> defaultConfigProviderProvider;

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public AppModuleProvideSchedulerProviderFactory(AppModule module,
      javax.inject.Provider<DefaultConfigProvider> defaultConfigProviderProvider) {
    this.module = module;
    this.defaultConfigProviderProvider = defaultConfigProviderProvider;
  }

  public SchedulerProvider provideSchedulerProvider() {
    // A null from the module is turned into a NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.provideSchedulerProvider(defaultConfigProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(AppModule module,
      javax.inject.Provider<DefaultConfigProvider> defaultConfigProviderProvider) {
    return new AppModuleProvideSchedulerProviderFactory(module, defaultConfigProviderProvider);
  }
}
