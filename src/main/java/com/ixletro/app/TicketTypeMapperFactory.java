/*
 * Dagger factory for TicketTypeMapper; the shared factory returns a new mapper from each get call.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TicketTypeMapperFactory implements Factory {
  private static final TicketTypeMapperFactory INSTANCE = new TicketTypeMapperFactory();

  @Override
  public Object get() {
    // Delegates to newInstance, so no mapper is shared between calls.
    return newInstance();
  }

  public TicketTypeMapper newInstance() {
    return new TicketTypeMapper();
  }

  public static Factory<TicketTypeMapper> create() {
    return INSTANCE;
  }
}
