package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new OrderMapper on each call. OrderMapperFactory is
 * the factory of the data layer's OrderMapper2.
 */
public final class OrderMapperFactory2 {

  public static OrderMapper newInstance() {
    return new OrderMapper();
  }
}
