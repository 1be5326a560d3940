/*
 * Dagger factory for ApiService. Each get draws a Context and a LocalComponent from the providers
 * and passes them to ApiService's constructor.
 */
package com.ixletro.app;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalPoolFactory implements Factory<ApiService> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalComponent> componentProvider;

  @Override
  public ApiService get() {
    return newInstance();
  }

  public LocalPoolFactory(Provider<Context> contextProvider,
      Provider<LocalComponent> componentProvider) {
    this.contextProvider = contextProvider;
    this.componentProvider = componentProvider;
  }

  public ApiService newInstance() {
    // Only two inputs are needed, because ApiService always sets its second and third pool slots
    // to null.
    return new ApiService(contextProvider.get(), componentProvider.get());
  }

  public static Factory<ApiService> create(Provider<Context> contextProvider,
      Provider<LocalComponent> componentProvider) {
    return new LocalPoolFactory(contextProvider, componentProvider);
  }
}
