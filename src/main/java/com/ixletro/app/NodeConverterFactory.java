/*
 * Hands out a new NodeConverter on every call to get, newConverter or the static provideConverter;
 * nothing is cached.
 */
package com.ixletro.app;

public final class NodeConverterFactory implements dagger.internal.Factory {
  private static final NodeConverterFactory INSTANCE = new NodeConverterFactory();

  @Override
  public Object get() {
    return newConverter();
  }

  public NodeConverter newConverter() {
    return new NodeConverter();
  }

  public static NodeConverter provideConverter() {
    return new NodeConverter();
  }
}
