package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new WalletMapper on each call.
 */
public final class WalletMapperFactory {

  public static WalletMapper newInstance() {
    return new WalletMapper();
  }
}
