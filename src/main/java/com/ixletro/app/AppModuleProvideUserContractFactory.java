/*
 * Dagger factory for the UserContract binding. get() obtains a UserRepository from its provider
 * and returns it through AppModule.provideUserContract, typed as the contract.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideUserContractFactory implements Factory<UserContract> {
  private final AppModule module;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  @Override
  public UserContract get() {
    return provideUserContract();
  }

  public AppModuleProvideUserContractFactory(AppModule module,
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public UserContract provideUserContract() {
    // Throws a NullPointerException here rather than passing a null contract on.
    return Preconditions.checkNotNull(module.provideUserContract(userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract> create(AppModule module,
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    return new AppModuleProvideUserContractFactory(module, userRepositoryProvider);
  }
}
