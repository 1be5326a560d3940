/*
 * A Dagger factory whose one shared instance builds a new UserConverter on each get, as the
 * converter takes no dependencies.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class UserConverterFactory implements Factory<UserConverter> {
  private static final UserConverterFactory INSTANCE = new UserConverterFactory();

  @Override
  public UserConverter get() {
    return newInstance();
  }

  public UserConverter newInstance() {
    return new UserConverter();
  }

  public static Factory<UserConverter> create() {
    return INSTANCE;
  }
}
