/*
 * Supplies GeneralConverter: get and newConverter build a new converter on each call, and
 * provideConverter does the same statically.
 */
package com.ixletro.app;

public final class GeneralConverterFactory implements dagger.internal.Factory {
  private static final GeneralConverterFactory INSTANCE = new GeneralConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public GeneralConverter newConverter() {
    return new GeneralConverter();
  }

  public static GeneralConverter provideConverter() {
    return new GeneralConverter();
  }
}
