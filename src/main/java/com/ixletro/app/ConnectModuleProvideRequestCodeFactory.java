/*
 * Dagger factory for the connect_request_code binding. Each get() obtains a SummaryUseCase from
 * its provider and returns it through ConnectModule.provideRequestCode.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectModuleProvideRequestCodeFactory implements Factory<UseCase<Object, CodeModel>> {
  private ConnectModule module;

  private javax.inject.Provider<SummaryUseCase> summaryUseCaseProvider;

  public ConnectModuleProvideRequestCodeFactory(
      ConnectModule module,
      javax.inject.Provider<SummaryUseCase> summaryUseCaseProvider) {
    this.module = module;
    this.summaryUseCaseProvider = summaryUseCaseProvider;
  }

  @Override
  public UseCase<Object, CodeModel> get() {
    return provideRequestCode();
  }

  public UseCase<Object, CodeModel> provideRequestCode() {
    // A null result fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideRequestCode(summaryUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module with the given SummaryUseCase and returns its result without a null check.
   */
  public static UseCase<Object, CodeModel> create(ConnectModule module, SummaryUseCase useCase) {
    return module.provideRequestCode(useCase);
  }
}
