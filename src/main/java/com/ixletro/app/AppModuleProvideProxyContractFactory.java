/*
 * Dagger factory for the ProxyContract binding. Each get() pulls a ProxyRepository from its
 * provider and returns it through AppModule.provideProxyContract.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideProxyContractFactory implements Factory<ProxyContract> {
  private final AppModule module;

  private final javax.inject.Provider<ProxyRepository> proxyRepositoryProvider;

  @Override
  public ProxyContract get() {
    return provideProxyContract();
  }

  public AppModuleProvideProxyContractFactory(AppModule module, javax.inject.Provider<ProxyRepository> proxyRepositoryProvider) {
    this.module = module;
    this.proxyRepositoryProvider = proxyRepositoryProvider;
  }

  public ProxyContract provideProxyContract() {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideProxyContract(proxyRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProxyContract> create(AppModule module,
      javax.inject.Provider<ProxyRepository> proxyRepositoryProvider) {
    return new AppModuleProvideProxyContractFactory(module, proxyRepositoryProvider);
  }
}
