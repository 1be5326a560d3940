/*
 * Dagger factory that creates a new ConnectRepository on every get, taking the TestTargetCache
 * from its provider at that moment.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectApiImplFactory implements Factory<ConnectRepository> {
  private final Provider<TestTargetCache> provider;

  @Override
  public ConnectRepository get() {
    return newInstance();
  }

  public ConnectApiImplFactory(Provider<TestTargetCache> provider) {
    this.provider = provider;
  }

  public ConnectRepository newInstance() {
    return new ConnectRepository(provider.get());
  }

  /**
   * Equivalent to calling the constructor directly, returned as the Factory interface type.
   */
  public static Factory<ConnectRepository> create(Provider<TestTargetCache> provider) {
    return new ConnectApiImplFactory(provider);
  }
}
