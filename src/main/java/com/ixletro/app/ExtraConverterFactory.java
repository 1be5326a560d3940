/*
 * Hands out a new ExtraConverter on every call to get, newConverter or the static
 * provideConverter; nothing is cached.
 */
package com.ixletro.app;

public final class ExtraConverterFactory implements dagger.internal.Factory {
  private static final ExtraConverterFactory INSTANCE = new ExtraConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public ExtraConverter newConverter() {
    return new ExtraConverter();
  }

  public static ExtraConverter provideConverter() {
    return new ExtraConverter();
  }
}
