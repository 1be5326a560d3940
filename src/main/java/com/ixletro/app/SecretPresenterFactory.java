/*
 * Dagger factory that builds a SecretPresenter from a use-case provider and a SecretConverter
 * provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class SecretPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<String, SecretModel>> useCaseProvider;

  private javax.inject.Provider<SecretConverter> converterProvider;

  public SecretPresenterFactory(
      javax.inject.Provider<UseCase<String, SecretModel>> useCaseProvider,
      javax.inject.Provider<SecretConverter> converterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SecretPresenter provide() {
    // Each call takes fresh provider values and returns a new presenter.
    return new SecretPresenter(useCaseProvider.get(), converterProvider.get());
  }

  /**
   * Static path that constructs directly from values the caller supplies.
   */
  public static SecretPresenter create(UseCase<String, SecretModel> useCaseProvider, SecretConverter converterProvider) {
    return new SecretPresenter(useCaseProvider, converterProvider);
  }
}
