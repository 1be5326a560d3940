/*
 * Dagger factory for the LineInfoService binding. Each get() obtains a MainRepository2 from its
 * provider and hands it to AppModule.provideLineInfoService, which returns it as the service type.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideLineInfoServiceFactory implements Factory<LineInfoService> {
  private final AppModule module;

  private final javax.inject.Provider<MainRepository2> mainRepository2Provider;

  @Override
  public LineInfoService get() {
    return provideLineInfoService();
  }

  public AppModuleProvideLineInfoServiceFactory(AppModule module,
      javax.inject.Provider<MainRepository2> mainRepository2Provider) {
    this.module = module;
    this.mainRepository2Provider = mainRepository2Provider;
  }

  public LineInfoService provideLineInfoService() {
    // checkNotNull throws a NullPointerException if the module returns null for this non-@Nullable
    // binding.
    return Preconditions.checkNotNull(module.provideLineInfoService(mainRepository2Provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LineInfoService> create(AppModule module,
      javax.inject.Provider<MainRepository2> mainRepository2Provider) {
    return new AppModuleProvideLineInfoServiceFactory(module, mainRepository2Provider);
  }
}
