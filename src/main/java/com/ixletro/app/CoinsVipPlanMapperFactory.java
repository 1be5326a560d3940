package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new CoinsVipPlanMapper on each call.
 */
public final class CoinsVipPlanMapperFactory {

  public static CoinsVipPlanMapper newInstance() {
    return new CoinsVipPlanMapper();
  }
}
