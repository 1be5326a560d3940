/*
 * Dagger factory that builds a new CreateOrderPresenter on each get or provide call from its two
 * providers.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class CreateOrderPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<OrderRequest, ArticleModel>> useCaseProvider;

  private javax.inject.Provider<FullProfileMapper> mapperProvider;

  public CreateOrderPresenterFactory(
      javax.inject.Provider<UseCase<OrderRequest, ArticleModel>> useCaseProvider,
      javax.inject.Provider<FullProfileMapper> mapperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public CreateOrderPresenter provide() {
    CreateOrderPresenter instance = new CreateOrderPresenter(useCaseProvider.get(), mapperProvider.get());
    // Takes a second value from mapperProvider, so the field keeps this one rather than the
    // constructor's unless the provider returns the same instance.
    CreateOrderMembersInjector.injectMembers(instance, mapperProvider.get());
    return instance;
  }

  /**
   * Builds straight from the given values, with no providers and no members injector; the
   * constructor alone still sets the mapper.
   */
  public static CreateOrderPresenter create(UseCase<OrderRequest, ArticleModel> useCaseProvider, FullProfileMapper mapperProvider) {
    return new CreateOrderPresenter(useCaseProvider, mapperProvider);
  }
}
