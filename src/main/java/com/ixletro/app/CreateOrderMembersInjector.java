/*
 * Sets the package-private orderConverter field directly, which works because it shares the
 * presenter's package.
 */
package com.ixletro.app;

public final class CreateOrderMembersInjector {
  public static void injectMembers(CreateOrderPresenter instance,
      FullProfileMapper orderConverter) {
    instance.orderConverter = orderConverter;
  }
}
