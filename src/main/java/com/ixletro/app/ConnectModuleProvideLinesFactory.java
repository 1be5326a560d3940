/*
 * Dagger factory for the connect_lines binding. get() obtains a VipListUseCase from its provider
 * and returns it through ConnectModule.provideLines.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ConnectModuleProvideLinesFactory implements Factory<UseCase<Object, List<ItemInfo>>> {
  private ConnectModule module;

  private javax.inject.Provider<VipListUseCase> vipListUseCaseProvider;

  public ConnectModuleProvideLinesFactory(
      ConnectModule module,
      javax.inject.Provider<VipListUseCase> vipListUseCaseProvider) {
    this.module = module;
    this.vipListUseCaseProvider = vipListUseCaseProvider;
  }

  @Override
  public UseCase<Object, List<ItemInfo>> get() {
    return provideLines();
  }

  public UseCase<Object, List<ItemInfo>> provideLines() {
    // A null module result fails here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideLines(vipListUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes a ready VipListUseCase and returns the module's result without the null check applied by
   * provideLines.
   */
  public static UseCase<Object, List<ItemInfo>> create(ConnectModule module,
      VipListUseCase useCase) {
    return module.provideLines(useCase);
  }
}
