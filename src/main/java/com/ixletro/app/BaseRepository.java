package com.ixletro.app;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class BaseRepository<D extends DataSource, F extends DataSourceProvider<D>> {

  private AppComponent component;

  private F provider;

  @Inject
  BaseRepository(F provider) {
    this.provider = provider;
  }

  @Inject
  public void injectComponent(AppComponent component) {
    this.component = component;
  }

  /**
   * The model is read from the provider on every call instead of being kept in a field.
   */
  D currentModel() {
    return provider.getFirst();
  }

  D sourceModel() {
    return provider.getSecond();
  }

  <T> DataStream<T> mergeWith(DataStream<T> primary, DataStream<T> secondary) {
    return primary.mergeWith(secondary);
  }

  // Errors of the primary stream are swallowed before continuing with the secondary one.
  <T> DataStream<T> fallbackTo(DataStream<T> primary, DataStream<T> secondary) {
    return primary.onErrorResumeNext(throwable -> DataStream.empty()).concatWith(secondary);
  }

  <T> DataStream<T> fallbackToOrEmpty(DataStream<T> primary, DataStream<T> secondary) {
    return primary.onErrorResumeNext(throwable -> DataStream.empty()).concatWith(secondary).first();
  }
}
