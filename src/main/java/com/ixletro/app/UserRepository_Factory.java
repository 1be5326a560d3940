/*
 * Dagger factory with one shared instance; each get builds a new UserRepository, separate from the
 * one getInstance caches.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private static final UserRepository_Factory INSTANCE = new UserRepository_Factory();

  @Override
  public UserRepository get() {
    return newInstance();
  }

  public UserRepository newInstance() {
    return new UserRepository();
  }

  public static Factory<UserRepository> create() {
    return INSTANCE;
  }
}
