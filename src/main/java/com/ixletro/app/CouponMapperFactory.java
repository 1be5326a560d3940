package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new CouponMapper on each call.
 */
public final class CouponMapperFactory {

  public static CouponMapper newInstance() {
    return new CouponMapper();
  }
}
