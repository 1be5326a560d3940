/*
 * Supplies ConfigConverter: get and newConverter build a new converter on each call, and
 * provideConverter does the same statically.
 */
package com.ixletro.app;

public final class ConfigConverterFactory implements dagger.internal.Factory {
  private static final ConfigConverterFactory INSTANCE = new ConfigConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public ConfigConverter newConverter() {
    return new ConfigConverter();
  }

  public static ConfigConverter provideConverter() {
    return new ConfigConverter();
  }
}
