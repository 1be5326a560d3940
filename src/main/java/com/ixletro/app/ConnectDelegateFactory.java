package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ConnectDelegate. Despite the names, absProvider supplies the ProxyContract and
 * apiProvider supplies the TestTargetCache.
 */
public final class ConnectDelegateFactory implements Factory<ConnectDelegate> {
  private final Provider<ProxyContract> absProvider;

  private final Provider<TestTargetCache> apiProvider;

  @Override
  public ConnectDelegate get() {
    return newInstance();
  }

  public ConnectDelegateFactory(Provider<ProxyContract> absProvider,
      Provider<TestTargetCache> apiProvider) {
    this.absProvider = absProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * The ProxyContract must come first and the cache second, matching DualComponent's order of first,
   * then cache.
   */
  public ConnectDelegate newInstance() {
    return new ConnectDelegate(absProvider.get(), apiProvider.get());
  }

  public static Factory<ConnectDelegate> create(Provider<ProxyContract> absProvider,
      Provider<TestTargetCache> apiProvider) {
    return new ConnectDelegateFactory(absProvider, apiProvider);
  }
}
