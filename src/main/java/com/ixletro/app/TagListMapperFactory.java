package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new TagListMapper on each call.
 */
public final class TagListMapperFactory {

  public static TagListMapper newInstance() {
    return new TagListMapper();
  }
}
