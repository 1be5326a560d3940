/*
 * Dagger factory for the connect_request_secret binding. get() pulls a LookupUseCase from its
 * provider and returns it through ConnectModule.provideRequestSecret.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectModuleProvideRequestSecretFactory implements Factory<UseCase<String, SecretModel>> {
  private ConnectModule module;

  private javax.inject.Provider<LookupUseCase> lookupUseCaseProvider;

  public ConnectModuleProvideRequestSecretFactory(
      ConnectModule module,
      javax.inject.Provider<LookupUseCase> lookupUseCaseProvider) {
    this.module = module;
    this.lookupUseCaseProvider = lookupUseCaseProvider;
  }

  @Override
  public UseCase<String, SecretModel> get() {
    return provideRequestSecret();
  }

  public UseCase<String, SecretModel> provideRequestSecret() {
    // Throws a NullPointerException if the module returns null for this non-@Nullable binding.
    return Preconditions.checkNotNull(module.provideRequestSecret(lookupUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes a ready LookupUseCase and returns the module's result without the null check that
   * provideRequestSecret applies.
   */
  public static UseCase<String, SecretModel> create(ConnectModule module, LookupUseCase useCase) {
    return module.provideRequestSecret(useCase);
  }
}
