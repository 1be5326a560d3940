/*
 * Dagger factory for the connect_create_order binding. get() pulls an OrderUseCase from its
 * provider and returns it through ConnectModule.provideCreateOrder.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectModuleProvideCreateOrderFactory implements Factory<UseCase<OrderRequest, ArticleModel>> {
  private ConnectModule module;

  private javax.inject.Provider<OrderUseCase> orderUseCaseProvider;

  public ConnectModuleProvideCreateOrderFactory(
      ConnectModule module,
      javax.inject.Provider<OrderUseCase> orderUseCaseProvider) {
    this.module = module;
    this.orderUseCaseProvider = orderUseCaseProvider;
  }

  @Override
  public UseCase<OrderRequest, ArticleModel> get() {
    return provideCreateOrder();
  }

  public UseCase<OrderRequest, ArticleModel> provideCreateOrder() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideCreateOrder(orderUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module directly with an already built OrderUseCase; unlike provideCreateOrder it
   * applies no null check.
   */
  public static UseCase<OrderRequest, ArticleModel> create(ConnectModule module,
      OrderUseCase useCase) {
    return module.provideCreateOrder(useCase);
  }
}
