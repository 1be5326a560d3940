package com.ixletro.app;

/**
 * No caching here: create() wraps the given item mapper in a new UserDetailListMapper on each call.
 */
public final class UserDetailListMapperFactory {

  public static UserDetailListMapper create(UserDetailMapper itemMapper) {
    return new UserDetailListMapper(itemMapper);
  }
}
