/*
 * Builds AppInfoPresenter for dependency injection from two providers, one for the GeneralContract
 * and one for the ConfigCache.
 */
package com.ixletro.app;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppInfoPresenterFactory implements Factory<AppInfoPresenter> {
  private final Provider<GeneralContract> generalContractProvider;
  private final Provider<ConfigCache> configCacheProvider;

  public AppInfoPresenterFactory(
      Provider<GeneralContract> generalContractProvider, Provider<ConfigCache> configCacheProvider) {
    this.generalContractProvider = generalContractProvider;
    this.configCacheProvider = configCacheProvider;
  }

  /**
   * Each call asks both providers again and constructs a new presenter, so whether instances are
   * shared depends on the providers and any scoping around this factory.
   */
  @Override
  public AppInfoPresenter get() {
    return new AppInfoPresenter(generalContractProvider.get(), configCacheProvider.get());
  }

  /**
   * This static helper only wraps the constructor, passing the same two providers in the same
   * order.
   */
  public static Factory<AppInfoPresenter> create(
      Provider<GeneralContract> generalContractProvider, Provider<ConfigCache> configCacheProvider) {
    return new AppInfoPresenterFactory(generalContractProvider, configCacheProvider);
  }
}
