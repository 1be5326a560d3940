package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new ProfileMapper on each call.
 */
public final class ProfileMapperFactory {

  public static ProfileMapper newInstance() {
    return new ProfileMapper();
  }
}
