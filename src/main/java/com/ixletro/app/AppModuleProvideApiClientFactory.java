/*
 * Dagger factory for the ApiClient binding. Each get() asks the MainRepository provider for an
 * instance, passes it through AppModule.provideApiClient, and returns the result.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideApiClientFactory implements Factory<ApiClient> {
  private final AppModule module;

  private final javax.inject.Provider<MainRepository> mainRepositoryProvider;

  @Override
  public ApiClient get() {
    return provideApiClient();
  }

  public AppModuleProvideApiClientFactory(AppModule module,
      javax.inject.Provider<MainRepository> mainRepositoryProvider) {
    this.module = module;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public ApiClient provideApiClient() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(module.provideApiClient(mainRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(AppModule module,
      javax.inject.Provider<MainRepository> mainRepositoryProvider) {
    return new AppModuleProvideApiClientFactory(module, mainRepositoryProvider);
  }
}
