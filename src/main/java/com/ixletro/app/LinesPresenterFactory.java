/*
 * Dagger factory that builds a LinesPresenter from a use-case provider and a converter provider.
 */
package com.ixletro.app;

import java.util.List;

import dagger.internal.Factory;

public final class LinesPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<Object, List<ItemInfo>>> useCaseProvider;

  private javax.inject.Provider<LineConverter> converterProvider;

  public LinesPresenterFactory(javax.inject.Provider<UseCase<Object, List<ItemInfo>>> useCaseProvider,
      javax.inject.Provider<LineConverter> converterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public LinesPresenter provide() {
    // Each call asks both providers again and returns a new presenter.
    return new LinesPresenter(useCaseProvider.get(), converterProvider.get());
  }

  /**
   * Static path for callers that already hold the dependencies; no providers are consulted.
   */
  public static LinesPresenter create(UseCase<Object, List<ItemInfo>> useCaseProvider, LineConverter converterProvider) {
    return new LinesPresenter(useCaseProvider, converterProvider);
  }
}
