/*
 * Dagger factory that builds an OpenPlanPresenter from one use-case provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class OpenPlanPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<PayEnableRequest, ApiResponse>> useCaseProvider;

  public OpenPlanPresenterFactory(javax.inject.Provider<UseCase<PayEnableRequest, ApiResponse>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public OpenPlanPresenter provide() {
    // Returns a new presenter on each call, using a fresh provider value.
    return new OpenPlanPresenter(useCaseProvider.get());
  }

  /**
   * Bypasses the provider for callers that already have the use case.
   */
  public static OpenPlanPresenter create(UseCase<PayEnableRequest, ApiResponse> useCaseProvider) {
    return new OpenPlanPresenter(useCaseProvider);
  }
}
