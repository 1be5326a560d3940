/*
 * Dagger factory for NewsMapper. It passes an AdsMapper to the constructor and then sets the
 * adsMapper field through NewsMapperMembersInjector, drawing both from the same provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsMapperFactory implements Factory {
  private final Provider<AdsMapper> provider;
  
  public NewsMapperFactory(Provider<AdsMapper> provider)
  {
    this.provider = provider;
  }
  
  public static Factory<NewsMapper> create(Provider<AdsMapper> provider)
  {
    return new NewsMapperFactory(provider);
  }
  
  @Override
  public Object get()
  {
    return newInstance();
  }
  
  public NewsMapper newInstance()
  {
    NewsMapper mapper = new NewsMapper(this.provider.get());
    // provider.get() runs a second time here, and this value replaces the one given to the
    // constructor.
    NewsMapperMembersInjector.injectMapper(mapper, this.provider.get());
    return mapper;
  }
}
