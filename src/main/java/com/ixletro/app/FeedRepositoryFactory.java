/*
 * Builds FeedRepository instances for Dagger. Each get() pulls a value from every provider, calls
 * the constructor, and then sets the executor through RepositoryInjector before returning. The
 * order of arguments, not the field names, decides which mapper each constructor parameter
 * receives.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRepositoryFactory implements Factory<FeedRepository> {
  private final Provider<FeedDataSource> repositoryProvider;

  private final Provider<TestListMapper> historyProvider;

  private final Provider<ResponseConverter> configProvider;

  private final Provider<VersionMapper> settingsProvider;

  private final Provider<NotificationListMapper> profileProvider;

  private final Provider<BannerMapper> listProvider;

  private final Provider<NotificationMapper> statusProvider;

  private final Provider<LocationMapper> favoriteProvider;

  private final Provider<AnimationConfigMapper> detailProvider;

  /**
   * This executor goes to RepositoryInjector rather than to the constructor, matching
   * BaseRepository's method injection.
   */
  private final Provider<ThreadExecutor> componentProvider;

  public FeedRepositoryFactory(
      Provider<FeedDataSource> repositoryProvider,
      Provider<TestListMapper> historyProvider,
      Provider<ResponseConverter> configProvider,
      Provider<VersionMapper> settingsProvider,
      Provider<NotificationListMapper> profileProvider,
      Provider<BannerMapper> listProvider,
      Provider<NotificationMapper> statusProvider,
      Provider<LocationMapper> favoriteProvider,
      Provider<AnimationConfigMapper> detailProvider,
      Provider<ThreadExecutor> componentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.historyProvider = historyProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.profileProvider = profileProvider;
    this.listProvider = listProvider;
    this.statusProvider = statusProvider;
    this.favoriteProvider = favoriteProvider;
    this.detailProvider = detailProvider;
    this.componentProvider = componentProvider;
  }

  /**
   * Each call builds a new repository; this class caches nothing itself.
   */
  @Override
  public FeedRepository get() {
    // Arguments follow the FeedRepository constructor order: data source, TestListMapper,
    // ResponseConverter, VersionMapper, NotificationListMapper, BannerMapper, NotificationMapper,
    // LocationMapper, AnimationConfigMapper.
    FeedRepository instance = new FeedRepository(repositoryProvider.get(), historyProvider.get(), configProvider.get(), settingsProvider.get(), profileProvider.get(), listProvider.get(), statusProvider.get(), favoriteProvider.get(), detailProvider.get());
    // The executor must be set before the instance is returned, because the constructor leaves
    // BaseRepository's executor field unset.
    RepositoryInjector.injectMembers(instance, componentProvider.get());
    return instance;
  }

  public static Factory<FeedRepository> create(
      Provider<FeedDataSource> repositoryProvider,
      Provider<TestListMapper> historyProvider,
      Provider<ResponseConverter> configProvider,
      Provider<VersionMapper> settingsProvider,
      Provider<NotificationListMapper> profileProvider,
      Provider<BannerMapper> listProvider,
      Provider<NotificationMapper> statusProvider,
      Provider<LocationMapper> favoriteProvider,
      Provider<AnimationConfigMapper> detailProvider,
      Provider<ThreadExecutor> componentProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new FeedRepositoryFactory(repositoryProvider, historyProvider, configProvider, settingsProvider, profileProvider, listProvider, statusProvider, favoriteProvider, detailProvider, componentProvider);
  }
}
