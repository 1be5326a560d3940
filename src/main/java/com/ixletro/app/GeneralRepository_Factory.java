/*
 * Dagger factory for GeneralRepository with one shared instance; each get builds a new repository,
 * which registers itself on RxBus.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class GeneralRepository_Factory implements Factory<GeneralRepository> {
  private static final GeneralRepository_Factory INSTANCE = new GeneralRepository_Factory();

  @Override
  public GeneralRepository get() {
    return newInstance();
  }

  public GeneralRepository newInstance() {
    return new GeneralRepository();
  }

  public static Factory<GeneralRepository> create() {
    return INSTANCE;
  }
}
