/*
 * Dagger factory that builds a TrafficPresenter from a use-case provider and a ServerConverter
 * provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TrafficPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<Object, AppInfo>> useCaseProvider;

  private javax.inject.Provider<ServerConverter> converterProvider;

  public TrafficPresenterFactory(
      javax.inject.Provider<UseCase<Object, AppInfo>> useCaseProvider,
      javax.inject.Provider<ServerConverter> converterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public TrafficPresenter provide() {
    // Each call takes fresh provider values and returns a new presenter.
    return new TrafficPresenter(useCaseProvider.get(), converterProvider.get());
  }

  /**
   * Constructs straight from caller-supplied values, with no providers.
   */
  public static TrafficPresenter create(UseCase<Object, AppInfo> useCaseProvider, ServerConverter converterProvider) {
    return new TrafficPresenter(useCaseProvider, converterProvider);
  }
}
