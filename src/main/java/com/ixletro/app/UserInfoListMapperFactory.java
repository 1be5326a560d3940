package com.ixletro.app;

/**
 * No caching here: create() wraps the given item mapper in a new UserInfoListMapper on each call.
 */
public final class UserInfoListMapperFactory {

  public static UserInfoListMapper create(UserInfoMapper itemMapper) {
    return new UserInfoListMapper(itemMapper);
  }
}
