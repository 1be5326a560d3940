package com.ixletro.app;

/**
 * No caching here: create() wraps the given item mapper in a new ProfileListMapper on each call.
 */
public final class ProfileListMapperFactory {

  public static ProfileListMapper create(ProfileMapper itemMapper) {
    return new ProfileListMapper(itemMapper);
  }
}
