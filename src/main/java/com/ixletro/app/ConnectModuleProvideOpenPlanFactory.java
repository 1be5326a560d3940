/*
 * Dagger factory for the connect_open_plan binding. Each get() takes a DetailUseCase from its
 * provider and returns it through ConnectModule.provideOpenPlan.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectModuleProvideOpenPlanFactory implements Factory<UseCase<PayEnableRequest, ApiResponse>> {
  private ConnectModule module;

  private javax.inject.Provider<DetailUseCase> detailUseCaseProvider;

  public ConnectModuleProvideOpenPlanFactory(
      ConnectModule module,
      javax.inject.Provider<DetailUseCase> detailUseCaseProvider) {
    this.module = module;
    this.detailUseCaseProvider = detailUseCaseProvider;
  }

  @Override
  public UseCase<PayEnableRequest, ApiResponse> get() {
    return provideOpenPlan();
  }

  public UseCase<PayEnableRequest, ApiResponse> provideOpenPlan() {
    // Throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(module.provideOpenPlan(detailUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Invokes the module with a given DetailUseCase and returns the result as is, with no null
   * check.
   */
  public static UseCase<PayEnableRequest, ApiResponse> create(ConnectModule module,
      DetailUseCase useCase) {
    return module.provideOpenPlan(useCase);
  }
}
