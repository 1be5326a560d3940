/*
 * Dagger factory with one shared instance, whose get and newInstance each construct a new
 * ProxyRepository on every call.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class ProxyRepositoryFactory implements Factory<ProxyRepository> {
  private static final ProxyRepositoryFactory INSTANCE = new ProxyRepositoryFactory();

  @Override
  public ProxyRepository get() {
    return newInstance();
  }

  public ProxyRepository newInstance() {
    return new ProxyRepository();
  }

  public static Factory<ProxyRepository> create() {
    return INSTANCE;
  }
}
