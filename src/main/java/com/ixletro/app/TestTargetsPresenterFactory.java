/*
 * Dagger factory that builds a TestTargetsPresenter from a use-case provider and a MetaConverter
 * provider.
 */
package com.ixletro.app;

import java.util.List;

import dagger.internal.Factory;

public final class TestTargetsPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<Object, List<ClientItem>>> useCaseProvider;

  private javax.inject.Provider<MetaConverter> converterProvider;

  public TestTargetsPresenterFactory(
      javax.inject.Provider<UseCase<Object, List<ClientItem>>> useCaseProvider,
      javax.inject.Provider<MetaConverter> converterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public TestTargetsPresenter provide() {
    // Each call asks both providers again and returns a new presenter.
    return new TestTargetsPresenter(useCaseProvider.get(), converterProvider.get());
  }

  /**
   * Builds directly from given dependencies, bypassing the providers.
   */
  public static TestTargetsPresenter create(
      UseCase<Object, List<ClientItem>> useCaseProvider, MetaConverter converterProvider) {
    return new TestTargetsPresenter(useCaseProvider, converterProvider);
  }
}
