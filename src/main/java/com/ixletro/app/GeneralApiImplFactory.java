/*
 * Dagger factory that builds a new AppInfoRepository on each get, taking ConfigCache from its
 * provider at call time.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeneralApiImplFactory implements Factory<AppInfoRepository> {
  private final Provider<ConfigCache> provider;

  @Override
  public AppInfoRepository get() {
    return newInstance();
  }

  public GeneralApiImplFactory(Provider<ConfigCache> provider) {
    this.provider = provider;
  }

  public AppInfoRepository newInstance() {
    return new AppInfoRepository(provider.get());
  }

  /**
   * Same result as calling the constructor, typed as a Factory.
   */
  public static Factory<AppInfoRepository> create(Provider<ConfigCache> provider) {
    return new GeneralApiImplFactory(provider);
  }
}
