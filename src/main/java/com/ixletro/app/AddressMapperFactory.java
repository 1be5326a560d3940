package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new AddressMapper on each call.
 */
public final class AddressMapperFactory {

  public static AddressMapper newInstance() {
    return new AddressMapper();
  }
}
