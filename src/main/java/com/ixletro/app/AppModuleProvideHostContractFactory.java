/*
 * Dagger factory for the HostContract binding. The dependency it pulls from its provider is a
 * HostPresenter, which AppModule.provideHostContract returns as the HostContract.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideHostContractFactory implements Factory<HostContract> {
  private final AppModule module;

  private final javax.inject.Provider<HostPresenter> hostPresenterProvider;

  @Override
  public HostContract get() {
    return provideHostContract();
  }

  public AppModuleProvideHostContractFactory(AppModule module,
      javax.inject.Provider<HostPresenter> hostPresenterProvider) {
    this.module = module;
    this.hostPresenterProvider = hostPresenterProvider;
  }

  public HostContract provideHostContract() {
    // A null from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideHostContract(hostPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HostContract> create(AppModule module,
      javax.inject.Provider<HostPresenter> hostPresenterProvider) {
    return new AppModuleProvideHostContractFactory(module, hostPresenterProvider);
  }
}
