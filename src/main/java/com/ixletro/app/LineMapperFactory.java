/*
 * Dagger factory for LineMapper. The mapper has no dependencies, so every get() or create() call
 * returns a fresh instance from the package-private constructor.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class LineMapperFactory implements Factory<LineMapper> {
  private static final LineMapperFactory INSTANCE = new LineMapperFactory();

  @Override
  public LineMapper get() {
    return create();
  }

  public LineMapper create() {
    return newInstance();
  }

  public static LineMapper newInstance() {
    return new LineMapper();
  }
}
