package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() call creates a fresh FeedRepository, and nothing is cached here.
 */
public final class FeedRepositoryFactory implements Factory<FeedRepository> {
  /**
   * Field names do not reflect content; the declared Provider type is what each one supplies.
   */
  private final Provider<FeedDataSourceProvider> repositoryProvider;

  private final Provider<FeedResourceListMapper> historyProvider;

  private final Provider<ResponseMapper> configProvider;

  private final Provider<FeedSettingsMapper> settingsProvider;

  private final Provider<FeedDetailsMapper> profileProvider;

  private final Provider<FeedListItemMapper> listProvider;

  private final Provider<FeedStatusMapper> statusProvider;

  private final Provider<FeedProfileMapper> favoriteProvider;

  private final Provider<FeedHistoryMapper> detailProvider;

  private final Provider<AppComponent> componentProvider;

  public FeedRepositoryFactory(
      Provider<FeedDataSourceProvider> repositoryProvider,
      Provider<FeedResourceListMapper> historyProvider,
      Provider<ResponseMapper> configProvider,
      Provider<FeedSettingsMapper> settingsProvider,
      Provider<FeedDetailsMapper> profileProvider,
      Provider<FeedListItemMapper> listProvider,
      Provider<FeedStatusMapper> statusProvider,
      Provider<FeedProfileMapper> favoriteProvider,
      Provider<FeedHistoryMapper> detailProvider,
      Provider<AppComponent> componentProvider) {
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

  @Override
  public FeedRepository get() {
    // The argument order must match the FeedRepository constructor: data source, then the
    // resource-list, response, settings, details, list-item, status, profile and history mappers.
    // All nine types differ, so a wrong order fails to compile.
    FeedRepository instance = new FeedRepository(repositoryProvider.get(), historyProvider.get(), configProvider.get(), settingsProvider.get(), profileProvider.get(), listProvider.get(), statusProvider.get(), favoriteProvider.get(), detailProvider.get());
    // The component is set only after construction, so it is not available inside the
    // FeedRepository constructor.
    RepositoryInjector.injectMembers(instance, componentProvider.get());
    return instance;
  }

  public static Factory<FeedRepository> create(
      Provider<FeedDataSourceProvider> repositoryProvider,
      Provider<FeedResourceListMapper> historyProvider,
      Provider<ResponseMapper> configProvider,
      Provider<FeedSettingsMapper> settingsProvider,
      Provider<FeedDetailsMapper> profileProvider,
      Provider<FeedListItemMapper> listProvider,
      Provider<FeedStatusMapper> statusProvider,
      Provider<FeedProfileMapper> favoriteProvider,
      Provider<FeedHistoryMapper> detailProvider,
      Provider<AppComponent> componentProvider) {
    return new FeedRepositoryFactory(repositoryProvider, historyProvider, configProvider, settingsProvider, profileProvider, listProvider, statusProvider, favoriteProvider, detailProvider, componentProvider);
  }
}
