/*
 * Dagger factory with one shared instance; each get constructs a fresh HostPresenter, which
 * registers itself on RxBus.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class HostPresenter_Factory implements Factory<HostPresenter> {
  private static final HostPresenter_Factory INSTANCE = new HostPresenter_Factory();

  @Override
  public HostPresenter get() {
    return newInstance();
  }

  public HostPresenter newInstance() {
    return new HostPresenter();
  }

  public static Factory<HostPresenter> create() {
    return INSTANCE;
  }
}
