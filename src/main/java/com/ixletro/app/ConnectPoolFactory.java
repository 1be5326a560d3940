/*
 * Dagger factory for ConnectPool. On each get it draws a Context, a ConnectDelegate and a
 * ConnectRepository from its three providers.
 */
package com.ixletro.app;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectPoolFactory implements Factory<ConnectPool> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectDelegate> delegateProvider;

  private final Provider<ConnectRepository> apiProvider;

  @Override
  public ConnectPool get() {
    return newInstance();
  }

  public ConnectPoolFactory(Provider<Context> contextProvider,
      Provider<ConnectDelegate> delegateProvider, Provider<ConnectRepository> apiProvider) {
    this.contextProvider = contextProvider;
    this.delegateProvider = delegateProvider;
    this.apiProvider = apiProvider;
  }

  public ConnectPool newInstance() {
    // The delegate ends up behind getFirst and the repository behind getSecond, because
    // ConnectPool forwards them to ComponentPool in that order. Each call asks every provider
    // again, so any sharing comes from the providers themselves.
    return new ConnectPool(contextProvider.get(), delegateProvider.get(), apiProvider.get());
  }

  public static Factory<ConnectPool> create(Provider<Context> contextProvider,
      Provider<ConnectDelegate> delegateProvider, Provider<ConnectRepository> apiProvider) {
    return new ConnectPoolFactory(contextProvider, delegateProvider, apiProvider);
  }
}
