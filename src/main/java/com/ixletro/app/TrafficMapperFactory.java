/*
 * Dagger factory for TrafficMapper; the shared factory returns a new mapper from each get call.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TrafficMapperFactory implements Factory {
  private static final TrafficMapperFactory INSTANCE = new TrafficMapperFactory();

  @Override
  public Object get() {
    // Delegates to newInstance, so every call gets a new mapper.
    return newInstance();
  }

  public TrafficMapper newInstance() {
    return new TrafficMapper();
  }

  public static Factory<TrafficMapper> create() {
    return INSTANCE;
  }
}
