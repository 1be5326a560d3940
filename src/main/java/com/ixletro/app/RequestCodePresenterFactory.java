/*
 * Dagger factory that builds a RequestCodePresenter from a use-case provider and a
 * ProfileConverter provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class RequestCodePresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<Object, CodeModel>> useCaseProvider;

  private javax.inject.Provider<ProfileConverter> converterProvider;

  public RequestCodePresenterFactory(
      javax.inject.Provider<UseCase<Object, CodeModel>> useCaseProvider,
      javax.inject.Provider<ProfileConverter> converterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public RequestCodePresenter provide() {
    // Each call takes fresh values from both providers and returns a new presenter.
    return new RequestCodePresenter(useCaseProvider.get(), converterProvider.get());
  }

  /**
   * Builds from values the caller already holds, without going through providers.
   */
  public static RequestCodePresenter create(UseCase<Object, CodeModel> useCaseProvider, ProfileConverter converterProvider) {
    return new RequestCodePresenter(useCaseProvider, converterProvider);
  }
}
