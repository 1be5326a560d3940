/*
 * Dagger factory for TicketMapper; the shared factory returns a new mapper from each get call.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TicketMapperFactory implements Factory {
  private static final TicketMapperFactory INSTANCE = new TicketMapperFactory();

  @Override
  public Object get() {
    // Delegates to newInstance, so every call builds a separate mapper.
    return newInstance();
  }

  public TicketMapper newInstance() {
    return new TicketMapper();
  }

  public static Factory<TicketMapper> create() {
    return INSTANCE;
  }
}
