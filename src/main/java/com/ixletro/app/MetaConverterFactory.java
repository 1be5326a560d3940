/*
 * Hands out a new MetaConverter on every call to get, newConverter or the static provideConverter;
 * nothing is cached.
 */
package com.ixletro.app;

public final class MetaConverterFactory implements dagger.internal.Factory {
  private static final MetaConverterFactory INSTANCE = new MetaConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public MetaConverter newConverter() {
    return new MetaConverter();
  }

  public static MetaConverter provideConverter() {
    return new MetaConverter();
  }
}
