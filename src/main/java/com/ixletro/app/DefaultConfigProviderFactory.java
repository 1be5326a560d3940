/*
 * Dagger factory for DefaultConfigProvider. newInstance returns one shared factory object, while
 * each get() or create() call constructs a new provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class DefaultConfigProviderFactory implements Factory<DefaultConfigProvider> {
  private static final DefaultConfigProviderFactory INSTANCE = new DefaultConfigProviderFactory();

  @Override
  public DefaultConfigProvider get() {
    return create();
  }

  public DefaultConfigProvider create() {
    return new DefaultConfigProvider();
  }

  public static Factory<DefaultConfigProvider> newInstance() {
    return INSTANCE;
  }
}
