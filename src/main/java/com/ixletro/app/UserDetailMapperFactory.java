package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new UserDetailMapper on each call.
 */
public final class UserDetailMapperFactory {

  public static UserDetailMapper newInstance() {
    return new UserDetailMapper();
  }
}
