package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new SimpleInfoMapper on each call.
 */
public final class SimpleInfoMapperFactory {

  public static SimpleInfoMapper newInstance() {
    return new SimpleInfoMapper();
  }
}
