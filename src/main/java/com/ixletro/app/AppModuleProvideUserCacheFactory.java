/*
 * Dagger factory for the UserCache binding. Each get() takes a UserCacheImpl from its provider and
 * returns it through AppModule.provideUserCache.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideUserCacheFactory implements Factory<UserCache> {
  private final AppModule module;

  private final javax.inject.Provider<UserCacheImpl> userCacheImplProvider;

  @Override
  public UserCache get() {
    return provideUserCache();
  }

  public AppModuleProvideUserCacheFactory(AppModule module,
      javax.inject.Provider<UserCacheImpl> userCacheImplProvider) {
    this.module = module;
    this.userCacheImplProvider = userCacheImplProvider;
  }

  public UserCache provideUserCache() {
    // A null result fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideUserCache(userCacheImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCache> create(AppModule module,
      javax.inject.Provider<UserCacheImpl> userCacheImplProvider) {
    return new AppModuleProvideUserCacheFactory(module, userCacheImplProvider);
  }
}
