/*
 * Supplies ProfileConverter: get and newConverter build a new converter on each call, and
 * provideConverter does the same statically.
 */
package com.ixletro.app;

public final class ProfileConverterFactory implements dagger.internal.Factory {
  private static final ProfileConverterFactory INSTANCE = new ProfileConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public ProfileConverter newConverter() {
    return new ProfileConverter();
  }

  public static ProfileConverter provideConverter() {
    return new ProfileConverter();
  }
}
