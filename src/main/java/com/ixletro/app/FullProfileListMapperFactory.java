package com.ixletro.app;

/**
 * No caching here: create() wraps the given item mapper in a new FullProfileListMapper on each call.
 */
public final class FullProfileListMapperFactory {

  public static FullProfileListMapper create(FullProfileMapper itemMapper) {
    return new FullProfileListMapper(itemMapper);
  }
}
