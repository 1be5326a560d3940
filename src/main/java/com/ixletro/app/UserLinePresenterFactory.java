/*
 * Dagger factory that builds a UserLinePresenter from a use-case provider and a LineConverter
 * provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class UserLinePresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<Object, ItemInfo>> useCaseProvider;

  private javax.inject.Provider<LineConverter> converterProvider;

  public UserLinePresenterFactory(javax.inject.Provider<UseCase<Object, ItemInfo>> useCaseProvider, javax.inject.Provider<LineConverter> converterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public UserLinePresenter provide() {
    // Each call asks both providers again and returns a new presenter.
    return new UserLinePresenter(useCaseProvider.get(), converterProvider.get());
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static UserLinePresenter create(UseCase<Object, ItemInfo> useCaseProvider, LineConverter converterProvider) {
    return new UserLinePresenter(useCaseProvider, converterProvider);
  }
}
