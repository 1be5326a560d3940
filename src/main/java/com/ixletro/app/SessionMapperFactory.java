package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new SessionMapper on each call.
 */
public final class SessionMapperFactory {

  public static SessionMapper newInstance() {
    return new SessionMapper();
  }
}
