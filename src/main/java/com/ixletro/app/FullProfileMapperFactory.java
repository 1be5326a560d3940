package com.ixletro.app;

/**
 * No caching here: create() constructs a new FullProfileMapper on each call.
 */
public final class FullProfileMapperFactory {

  public static FullProfileMapper create() {
    return new FullProfileMapper();
  }
}
