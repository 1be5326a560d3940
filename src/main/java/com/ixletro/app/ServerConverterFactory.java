/*
 * Builds ServerConverter with its NodeConverter dependency: get and newConverter pull one from the
 * stored provider on each call, while provideConverter takes one directly.
 */
package com.ixletro.app;

public final class ServerConverterFactory implements dagger.internal.Factory {
  private javax.inject.Provider<NodeConverter> nodeConverterProvider;

  public ServerConverterFactory(javax.inject.Provider<NodeConverter> nodeConverterProvider) {
    this.nodeConverterProvider = nodeConverterProvider;
  }

  @Override
  public Object get() {
    return newConverter();
  }

  public ServerConverter newConverter() {
    return new ServerConverter(nodeConverterProvider.get());
  }

  public static ServerConverter provideConverter(NodeConverter nodeConverter) {
    return new ServerConverter(nodeConverter);
  }
}
