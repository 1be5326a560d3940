/*
 * Keeps the pool passed to the constructor and reads its first entry as the current model and its
 * second as the source model. It also gives subclasses helpers that join two streams.
 */
package com.ixletro.app;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
class BaseRepository<D extends Component2, F extends ComponentPool<D>> {

  private ThreadExecutor component;

  private F provider;

  @Inject
  BaseRepository(F provider) {
    this.provider = provider;
  }

  @Inject
  public void injectComponent(ThreadExecutor component) {
    // The generated factories call this through RepositoryInjector after construction, so until
    // then the executor field is null.
    this.component = component;
  }

  D currentModel() {
    return provider.getFirst();
  }

  D sourceModel() {
    return provider.getSecond();
  }

  <T> Observable<T> mergeWith(Observable<T> primary, Observable<T> secondary) {
    // Items from both streams interleave as they arrive, and an error from either stream ends the
    // result.
    return primary.mergeWith(secondary);
  }

  // Errors of the primary stream are swallowed before continuing with the secondary one.
  <T> Observable<T> fallbackTo(Observable<T> primary, Observable<T> secondary) {
    return primary.onErrorResumeNext(throwable -> Observable.empty()).concatWith(secondary);
  }

  <T> Observable<T> fallbackToOrEmpty(Observable<T> primary, Observable<T> secondary) {
    // first() keeps only the earliest item, so the secondary stream is subscribed only when the
    // primary ends empty or fails. If neither stream emits, RxJava 1 signals
    // NoSuchElementException instead of completing empty.
    return primary.onErrorResumeNext(throwable -> Observable.empty()).concatWith(secondary).first();
  }
}
