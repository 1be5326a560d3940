/*
 * Builds ItemConverter with its ItemBaseConverter dependency: get and newConverter pull one from
 * the stored provider on each call, while provideConverter takes one directly.
 */
package com.ixletro.app;

public final class ItemConverterFactory implements dagger.internal.Factory {
  private javax.inject.Provider<ItemBaseConverter> itemBaseConverterProvider;

  public ItemConverterFactory(javax.inject.Provider<ItemBaseConverter> itemBaseConverterProvider) {
    this.itemBaseConverterProvider = itemBaseConverterProvider;
  }

  @Override
  public Object get() {
    return newConverter();
  }

  /**
   * This class does not cache the ItemBaseConverter; sharing depends on the provider supplied.
   */
  public ItemConverter newConverter() {
    return new ItemConverter(itemBaseConverterProvider.get());
  }

  public static ItemConverter provideConverter(ItemBaseConverter itemBaseConverter) {
    return new ItemConverter(itemBaseConverter);
  }
}
