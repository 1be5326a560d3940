/*
 * Dagger factory for the TestTargetCache binding. Each get() fetches a TestTargetCacheImpl from
 * its provider and returns it through AppModule.provideTestTargetCache, typed as the interface.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideTestTargetCacheFactory implements Factory<TestTargetCache> {
  private final AppModule module;

  private final javax.inject.Provider<TestTargetCacheImpl> testTargetCacheImplProvider;

  @Override
  public TestTargetCache get() {
    return provideTestTargetCache();
  }

  public AppModuleProvideTestTargetCacheFactory(AppModule module,
      javax.inject.Provider<TestTargetCacheImpl> testTargetCacheImplProvider) {
    this.module = module;
    this.testTargetCacheImplProvider = testTargetCacheImplProvider;
  }

  public TestTargetCache provideTestTargetCache() {
    // Throws a NullPointerException with this message if the module method yields null.
    return Preconditions.checkNotNull(module.provideTestTargetCache(testTargetCacheImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TestTargetCache> create(AppModule module,
      javax.inject.Provider<TestTargetCacheImpl> testTargetCacheImplProvider) {
    return new AppModuleProvideTestTargetCacheFactory(module, testTargetCacheImplProvider);
  }
}
