/*
 * Dagger factory that builds an UpdatePresenter from one use-case provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class UpdatePresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<String, ApiResponse>> useCaseProvider;

  public UpdatePresenterFactory(javax.inject.Provider<UseCase<String, ApiResponse>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public UpdatePresenter provide() {
    // Returns a new presenter on each call, using a fresh provider value.
    return new UpdatePresenter(useCaseProvider.get());
  }

  /**
   * Builds directly from a use case the caller already holds.
   */
  public static UpdatePresenter create(UseCase<String, ApiResponse> useCaseProvider) {
    return new UpdatePresenter(useCaseProvider);
  }
}
