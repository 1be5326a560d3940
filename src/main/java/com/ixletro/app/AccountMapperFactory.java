package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new AccountMapper on each call.
 */
public final class AccountMapperFactory {

  public static AccountMapper newInstance() {
    return new AccountMapper();
  }
}
