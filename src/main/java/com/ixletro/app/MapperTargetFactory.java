/*
 * Dagger factory that supplies a TrafficPlanConverter, built with its no-argument constructor, on
 * each get; create shares one factory instance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class MapperTargetFactory implements Factory {
  private static final MapperTargetFactory INSTANCE = new MapperTargetFactory();
  
  public static Factory<TrafficPlanConverter> create() {
    return INSTANCE;
  }
  
  @Override
  public Object get() {
    return newInstance();
  }
  
  public TrafficPlanConverter newInstance() {
    return new TrafficPlanConverter();
  }
}
