package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new BadgeMapper on each call.
 */
public final class BadgeMapperFactory {

  public static BadgeMapper newInstance() {
    return new BadgeMapper();
  }
}
