/*
 * A Dagger factory with one static instance; each get calls newInstance, which builds a new
 * VipConverter with no arguments.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class VipConverterFactory implements Factory<VipConverter> {
  private static final VipConverterFactory INSTANCE = new VipConverterFactory();

  @Override
  public VipConverter get() {
    return newInstance();
  }

  public VipConverter newInstance() {
    return new VipConverter();
  }

  public static Factory<VipConverter> create() {
    return INSTANCE;
  }
}
