package com.ixletro.app;

/**
 * No caching here: newInstance() constructs a new TicketMapper2 on each call.
 */
public final class TicketMapperFactory2 {

  public static TicketMapper2 newInstance() {
    return new TicketMapper2();
  }
}
