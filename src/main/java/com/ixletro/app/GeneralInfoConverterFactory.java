/*
 * Builds GeneralInfoConverter with its GeneralConverter dependency: get and newConverter pull one
 * from the stored provider on each call, while provideConverter takes one directly.
 */
package com.ixletro.app;

public final class GeneralInfoConverterFactory implements dagger.internal.Factory {
  private javax.inject.Provider<GeneralConverter> generalConverterProvider;

  public GeneralInfoConverterFactory(javax.inject.Provider<GeneralConverter> generalConverterProvider) {
    this.generalConverterProvider = generalConverterProvider;
  }

  @Override
  public Object get() {
    return newConverter();
  }

  public GeneralInfoConverter newConverter() {
    // Whether the GeneralConverter is shared depends on the provider passed in; this class does
    // not cache it.
    return new GeneralInfoConverter(generalConverterProvider.get());
  }

  public static GeneralInfoConverter provideConverter(GeneralConverter generalConverter) {
    return new GeneralInfoConverter(generalConverter);
  }
}
