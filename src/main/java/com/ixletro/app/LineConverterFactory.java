/*
 * Hands out a new LineConverter on every call to get, newConverter or the static provideConverter;
 * nothing is cached.
 */
package com.ixletro.app;

public final class LineConverterFactory implements dagger.internal.Factory {
  private static final LineConverterFactory INSTANCE = new LineConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public LineConverter newConverter() {
    return new LineConverter();
  }

  public static LineConverter provideConverter() {
    return new LineConverter();
  }
}
