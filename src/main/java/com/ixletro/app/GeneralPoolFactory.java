/*
 * Dagger factory for FeedDataSource. On each get it draws a Context, an AppInfoPresenter and an
 * AppInfoRepository from its providers.
 */
package com.ixletro.app;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeneralPoolFactory implements Factory<FeedDataSource> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields the AppInfoPresenter, which becomes FeedDataSource's
   * first slot.
   */
  private final Provider<AppInfoPresenter> poolProvider;

  private final Provider<AppInfoRepository> apiProvider;

  @Override
  public FeedDataSource get() {
    return newInstance();
  }

  public GeneralPoolFactory(Provider<Context> contextProvider,
      Provider<AppInfoPresenter> poolProvider, Provider<AppInfoRepository> apiProvider) {
    this.contextProvider = contextProvider;
    this.poolProvider = poolProvider;
    this.apiProvider = apiProvider;
  }

  public FeedDataSource newInstance() {
    // Arguments follow FeedDataSource's constructor order: context, then presenter, then
    // repository. Each provider is asked once per new instance.
    return new FeedDataSource(contextProvider.get(), poolProvider.get(), apiProvider.get());
  }

  public static Factory<FeedDataSource> create(Provider<Context> contextProvider,
      Provider<AppInfoPresenter> poolProvider, Provider<AppInfoRepository> apiProvider) {
    return new GeneralPoolFactory(contextProvider, poolProvider, apiProvider);
  }
}
