/*
 * Supplies StatusConverter: get and newConverter build a new converter on each call, and
 * provideConverter does the same statically.
 */
package com.ixletro.app;

public final class StatusConverterFactory implements dagger.internal.Factory {
  private static final StatusConverterFactory INSTANCE = new StatusConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public StatusConverter newConverter() {
    return new StatusConverter();
  }

  public static StatusConverter provideConverter() {
    return new StatusConverter();
  }
}
