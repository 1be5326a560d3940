/*
 * Supplies VersionConverter: get and newConverter build a new converter on each call, and
 * provideConverter does the same statically.
 */
package com.ixletro.app;

public final class VersionConverterFactory implements dagger.internal.Factory {
  private static final VersionConverterFactory INSTANCE = new VersionConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public VersionConverter newConverter() {
    return new VersionConverter();
  }

  public static VersionConverter provideConverter() {
    return new VersionConverter();
  }
}
