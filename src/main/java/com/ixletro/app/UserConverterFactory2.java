/*
 * Hands out a new UserConverter2 on every call to get, newConverter or the static
 * provideConverter; nothing is cached.
 */
package com.ixletro.app;

public final class UserConverterFactory2 implements dagger.internal.Factory {
  private static final UserConverterFactory2 INSTANCE = new UserConverterFactory2();

  @Override
  public Object get() {
    return newConverter();
  }

  public UserConverter2 newConverter() {
    return new UserConverter2();
  }

  public static UserConverter2 provideConverter() {
    return new UserConverter2();
  }
}
