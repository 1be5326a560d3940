/*
 * Builds UserPreferenceRepository objects for Dagger. get() resolves the source provider and both
 * mappers, constructs the repository, and only then passes the executor to RepositoryInjector,
 * which casts the instance to BaseRepository.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferenceRepositoryFactory implements Factory<UserPreferenceRepository> {
  private final Provider<UserPreferenceSourceProvider> sourceProvider;

  private final Provider<UserPreferenceMapper> preferenceMapperProvider;

  private final Provider<UserSettingMapper> settingMapperProvider;

  private final Provider<ThreadExecutor> componentProvider;

  public UserPreferenceRepositoryFactory(
      Provider<UserPreferenceSourceProvider> sourceProvider,
      Provider<UserPreferenceMapper> preferenceMapperProvider,
      Provider<UserSettingMapper> settingMapperProvider,
      Provider<ThreadExecutor> componentProvider) {
    this.sourceProvider = sourceProvider;
    this.preferenceMapperProvider = preferenceMapperProvider;
    this.settingMapperProvider = settingMapperProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public UserPreferenceRepository get() {
    // A new repository is built on every call, and no instance is kept here.
    UserPreferenceRepository instance = new UserPreferenceRepository(sourceProvider.get(), preferenceMapperProvider.get(), settingMapperProvider.get());
    // The executor is set after construction, so the constructor runs without it.
    RepositoryInjector.injectMembers(instance, componentProvider.get());
    return instance;
  }

  public static Factory<UserPreferenceRepository> create(
      Provider<UserPreferenceSourceProvider> sourceProvider,
      Provider<UserPreferenceMapper> preferenceMapperProvider,
      Provider<UserSettingMapper> settingMapperProvider,
      Provider<ThreadExecutor> componentProvider) {
    // Only stores the four providers; none of them is resolved until get() runs.
    return new UserPreferenceRepositoryFactory(sourceProvider, preferenceMapperProvider, settingMapperProvider, componentProvider);
  }
}
