/*
 * Supplies ItemBaseConverter: get and newConverter build a new converter on each call, and
 * provideConverter does the same statically.
 */
package com.ixletro.app;

public final class ItemBaseConverterFactory implements dagger.internal.Factory {
  private static final ItemBaseConverterFactory INSTANCE = new ItemBaseConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public ItemBaseConverter newConverter() {
    return new ItemBaseConverter();
  }

  public static ItemBaseConverter provideConverter() {
    return new ItemBaseConverter();
  }
}
