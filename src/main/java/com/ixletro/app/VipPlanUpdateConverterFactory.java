/*
 * A Dagger factory for a converter with no dependencies: create returns one shared factory
 * instance, and each get or newInstance call makes a separate VipPlanUpdateConverter.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class VipPlanUpdateConverterFactory implements Factory<VipPlanUpdateConverter> {
  private static final VipPlanUpdateConverterFactory INSTANCE = new VipPlanUpdateConverterFactory();

  @Override
  public VipPlanUpdateConverter get() {
    return newInstance();
  }

  public VipPlanUpdateConverter newInstance() {
    return new VipPlanUpdateConverter();
  }

  public static Factory<VipPlanUpdateConverter> create() {
    return INSTANCE;
  }
}
