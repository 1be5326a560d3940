/*
 * A Dagger factory that builds a new VipPlanConverter on each get, taking a PriceMapper and a
 * PayTypeMapper from its two providers. newInstance passes the mappers to the constructor and then
 * sets the fields again through the members injector, so each provider's get runs twice per
 * instance. If a provider returns a new object on each call, the field ends up with the second
 * one.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipPlanConverterFactory implements Factory<VipPlanConverter> {
  private final Provider<PriceMapper> priceFormatterProvider;

  private final Provider<PayTypeMapper> payTypeFormatterProvider;

  public VipPlanConverterFactory(Provider<PriceMapper> priceFormatterProvider,
      Provider<PayTypeMapper> payTypeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.payTypeFormatterProvider = payTypeFormatterProvider;
  }

  @Override
  public VipPlanConverter get() {
    return newInstance();
  }

  public static Factory<VipPlanConverter> create(Provider<PriceMapper> priceFormatterProvider,
      Provider<PayTypeMapper> payTypeFormatterProvider) {
    return new VipPlanConverterFactory(priceFormatterProvider, payTypeFormatterProvider);
  }

  public VipPlanConverter newInstance() {
    VipPlanConverter instance = new VipPlanConverter(priceFormatterProvider.get(), payTypeFormatterProvider.get());
    VipPlanConverterMembersInjector.injectPriceFormatter(instance, priceFormatterProvider.get());
    VipPlanConverterMembersInjector.injectPayTypeFormatter(instance, payTypeFormatterProvider.get());
    return instance;
  }
}
