/*
 * Builds SecretConverter with its LineConverter dependency: get and newConverter pull one from the
 * stored provider on each call, while provideConverter takes one directly.
 */
package com.ixletro.app;

public final class SecretConverterFactory implements dagger.internal.Factory {
  private javax.inject.Provider<LineConverter> lineConverterProvider;

  public SecretConverterFactory(javax.inject.Provider<LineConverter> lineConverterProvider) {
    this.lineConverterProvider = lineConverterProvider;
  }

  @Override
  public Object get() {
    return newConverter();
  }

  public SecretConverter newConverter() {
    return new SecretConverter(lineConverterProvider.get());
  }

  public static SecretConverter provideConverter(LineConverter lineConverter) {
    return new SecretConverter(lineConverter);
  }
}
