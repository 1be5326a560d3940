/*
 * Dagger factory that creates a LocalComponent on each get, using the HostContract its provider
 * returns at that moment.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalComponentFactory implements Factory<LocalComponent> {
  private final Provider<HostContract> provider;

  @Override
  public LocalComponent get() {
    return newInstance();
  }

  public LocalComponentFactory(Provider<HostContract> provider) {
    this.provider = provider;
  }

  public LocalComponent newInstance() {
    return new LocalComponent(provider.get());
  }

  public static Factory<LocalComponent> create(Provider<HostContract> provider) {
    return new LocalComponentFactory(provider);
  }
}
