/*
 * Dagger factory that builds an UpdateOrderPresenter from one use-case provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class UpdateOrderPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<MessageRequest, ApiResponse>> useCaseProvider;

  public UpdateOrderPresenterFactory(javax.inject.Provider<UseCase<MessageRequest, ApiResponse>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public UpdateOrderPresenter provide() {
    // Returns a new presenter on each call, using a fresh provider value.
    return new UpdateOrderPresenter(useCaseProvider.get());
  }

  /**
   * Bypasses the provider for callers that already have the use case.
   */
  public static UpdateOrderPresenter create(UseCase<MessageRequest, ApiResponse> useCaseProvider) {
    return new UpdateOrderPresenter(useCaseProvider);
  }
}
