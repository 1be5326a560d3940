/*
 * Dagger factory for the GeneralContract binding. get() fetches a GeneralRepository from its
 * provider and returns it through AppModule.provideGeneralContract, typed as the contract
 * interface.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideGeneralContractFactory implements Factory<GeneralContract> {
  private final AppModule module;

  private final javax.inject.Provider<GeneralRepository> generalRepositoryProvider;

  @Override
  public GeneralContract get() {
    return provideGeneralContract();
  }

  public AppModuleProvideGeneralContractFactory(AppModule module,
      javax.inject.Provider<GeneralRepository> generalRepositoryProvider) {
    this.module = module;
    this.generalRepositoryProvider = generalRepositoryProvider;
  }

  public GeneralContract provideGeneralContract() {
    // Throws a NullPointerException here rather than injecting null, since the provider method is
    // not @Nullable.
    return Preconditions.checkNotNull(module.provideGeneralContract(generalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeneralContract> create(AppModule module,
      javax.inject.Provider<GeneralRepository> generalRepositoryProvider) {
    return new AppModuleProvideGeneralContractFactory(module, generalRepositoryProvider);
  }
}
