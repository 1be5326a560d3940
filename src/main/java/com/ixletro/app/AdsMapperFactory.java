/*
 * Dagger factory whose create hands out one shared instance of itself, while every get builds a
 * fresh AdsMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class AdsMapperFactory implements Factory {
  private static final AdsMapperFactory INSTANCE = new AdsMapperFactory();
  
  public static Factory<AdsMapper> create() {
    return INSTANCE;
  }
  
  @Override
  public Object get() {
    return newInstance();
  }
  
  public AdsMapper newInstance() {
    return new AdsMapper();
  }
}
