/*
 * Dagger factory for the LocalRepositoryContract binding. get() obtains a LocalRepository from its
 * provider, passes it to AppModule.provideLocalRepositoryContract and returns the result typed as
 * the contract.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideLocalRepositoryContractFactory implements Factory<LocalRepositoryContract> {
  private final AppModule module;

  private final javax.inject.Provider<LocalRepository> localRepositoryProvider;

  @Override
  public LocalRepositoryContract get() {
    return provideLocalRepositoryContract();
  }

  public AppModuleProvideLocalRepositoryContractFactory(AppModule module,
      javax.inject.Provider<LocalRepository> localRepositoryProvider) {
    this.module = module;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  public LocalRepositoryContract provideLocalRepositoryContract() {
    // A null module result is rejected here with a NullPointerException, so consumers never
    // receive a null contract.
    return Preconditions.checkNotNull(module.provideLocalRepositoryContract(localRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalRepositoryContract> create(AppModule module,
      javax.inject.Provider<LocalRepository> localRepositoryProvider) {
    return new AppModuleProvideLocalRepositoryContractFactory(module, localRepositoryProvider);
  }
}
