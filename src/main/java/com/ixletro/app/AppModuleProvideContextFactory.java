/*
 * Dagger factory for the Context binding; it has no provider dependencies, so get() only asks
 * AppModule for the stored Application.
 */
package com.ixletro.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  @Override
  public Context get() {
    return provideContext();
  }

  public AppModuleProvideContextFactory(AppModule module) {
    this.module = module;
  }

  public Context provideContext() {
    // Fails with a NullPointerException only if the module was built with a null Application.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModuleProvideContextFactory(module);
  }
}
