/*
 * A Dagger factory kept as one static instance; VipRecommendConverter needs no arguments, so each
 * get builds a new one through newInstance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class VipRecommendConverterFactory implements Factory<VipRecommendConverter> {
  private static final VipRecommendConverterFactory INSTANCE = new VipRecommendConverterFactory();

  @Override
  public VipRecommendConverter get() {
    return newInstance();
  }

  public VipRecommendConverter newInstance() {
    return new VipRecommendConverter();
  }

  public static Factory<VipRecommendConverter> create() {
    return INSTANCE;
  }
}
