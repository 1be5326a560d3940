/*
 * Static setters that write the two mapper fields of an existing VipPlanConverter directly; its
 * factory calls them after construction.
 */
package com.ixletro.app;

public final class VipPlanConverterMembersInjector {
  public static void injectPriceFormatter(VipPlanConverter instance, PriceMapper priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPayTypeFormatter(VipPlanConverter instance,
      PayTypeMapper payTypeFormatter) {
    instance.payTypeFormatter = payTypeFormatter;
  }
}
