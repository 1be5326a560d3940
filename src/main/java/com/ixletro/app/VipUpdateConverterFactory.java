/*
 * A Dagger factory for VipUpdateConverter: create returns one static instance, and each get builds
 * a new converter with no dependencies to supply.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class VipUpdateConverterFactory implements Factory<VipUpdateConverter> {
  private static final VipUpdateConverterFactory INSTANCE = new VipUpdateConverterFactory();

  @Override
  public VipUpdateConverter get() {
    return newInstance();
  }

  public VipUpdateConverter newInstance() {
    return new VipUpdateConverter();
  }

  public static Factory<VipUpdateConverter> create() {
    return INSTANCE;
  }
}
