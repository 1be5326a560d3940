/*
 * Dagger factory for the ConfigCache binding. get() obtains a ConfigCacheImpl from its provider
 * and returns it through AppModule.provideConfigCache.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideConfigCacheFactory implements Factory<ConfigCache> {
  private final AppModule module;

  private final javax.inject.Provider<ConfigCacheImpl> configCacheImplProvider;

  @Override
  public ConfigCache get() {
    return provideConfigCache();
  }

  public AppModuleProvideConfigCacheFactory(AppModule module,
      javax.inject.Provider<ConfigCacheImpl> configCacheImplProvider) {
    this.module = module;
    this.configCacheImplProvider = configCacheImplProvider;
  }

  public ConfigCache provideConfigCache() {
    // A null result here fails at once with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(module.provideConfigCache(configCacheImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigCache> create(AppModule module,
      javax.inject.Provider<ConfigCacheImpl> configCacheImplProvider) {
    return new AppModuleProvideConfigCacheFactory(module, configCacheImplProvider);
  }
}
