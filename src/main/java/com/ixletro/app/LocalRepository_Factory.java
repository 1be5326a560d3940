/*
 * Builds a LocalRepository for Dagger without caching, so each get() yields a new instance.
 * newInstance() takes one value from each of the first three providers for the constructor, then
 * hands the fourth provider's thread executor to RepositoryInjector.injectMembers before
 * returning.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRepository_Factory implements Factory<LocalRepository> {
  private final Provider<ApiService> componentProvider;

  private final Provider<NewsListMapper> newsListMapperProvider;

  private final Provider<NewsMapper> newsMapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public LocalRepository_Factory(Provider<ApiService> componentProvider,
      Provider<NewsListMapper> newsListMapperProvider,
      Provider<NewsMapper> newsMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.componentProvider = componentProvider;
    this.newsListMapperProvider = newsListMapperProvider;
    this.newsMapperProvider = newsMapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public LocalRepository get() {
    return newInstance();
  }

  public LocalRepository newInstance() {
    LocalRepository instance = new LocalRepository(
        componentProvider.get(),
        newsListMapperProvider.get(),
        newsMapperProvider.get());
    // Member injection runs after construction, so the constructor cannot use the executor;
    // callers only ever receive the instance once this step has run.
    RepositoryInjector.injectMembers(instance, threadExecutorProvider.get());
    return instance;
  }

  /**
   * Only stores the four providers; none is called until get().
   */
  public static Factory<LocalRepository> create(
      Provider<ApiService> componentProvider,
      Provider<NewsListMapper> newsListMapperProvider,
      Provider<NewsMapper> newsMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new LocalRepository_Factory(componentProvider, newsListMapperProvider, newsMapperProvider, threadExecutorProvider);
  }
}
