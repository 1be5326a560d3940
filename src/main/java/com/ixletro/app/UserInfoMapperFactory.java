package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new UserInfoMapper on each call.
 */
public final class UserInfoMapperFactory {

  public static UserInfoMapper newInstance() {
    return new UserInfoMapper();
  }
}
