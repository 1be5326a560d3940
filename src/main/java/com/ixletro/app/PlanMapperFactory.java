/*
 * Dagger factory for PlanMapper. It needs no dependencies, so each get() or create() call builds a
 * new mapper through newInstance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class PlanMapperFactory implements Factory<PlanMapper> {
  private static final PlanMapperFactory INSTANCE = new PlanMapperFactory();

  @Override
  public PlanMapper get() {
    return create();
  }

  public PlanMapper create() {
    return newInstance();
  }

  public static PlanMapper newInstance() {
    return new PlanMapper();
  }
}
