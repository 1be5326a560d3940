/*
 * Dagger factory that builds a DiskCacheImpl from the Context its provider supplies; create is a
 * static shortcut for the constructor.
 */
package com.ixletro.app.data.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskCacheImplFactory implements Factory {
  private final Provider<Context> contextProvider;

  public DiskCacheImplFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  /**
   * Nothing is cached here, so each call makes a new instance; single-instance behaviour has to
   * come from whatever wraps this factory.
   */
  public DiskCacheImpl newInstance() {
    return new DiskCacheImpl(contextProvider.get());
  }

  public static Factory<DiskCacheImpl> create(Provider<Context> contextProvider) {
    return new DiskCacheImplFactory(contextProvider);
  }
}
