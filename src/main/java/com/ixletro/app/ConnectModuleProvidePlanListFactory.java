/*
 * Dagger factory for the connect_plan_list binding. get() fetches a RecordListUseCase from its
 * provider and returns it through ConnectModule.providePlanList as the UseCase type.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ConnectModuleProvidePlanListFactory implements Factory<UseCase<Object, List<TrafficPlanModel>>> {
  private ConnectModule module;

  private javax.inject.Provider<RecordListUseCase> recordListUseCaseProvider;

  public ConnectModuleProvidePlanListFactory(
      ConnectModule module,
      javax.inject.Provider<RecordListUseCase> recordListUseCaseProvider) {
    this.module = module;
    this.recordListUseCaseProvider = recordListUseCaseProvider;
  }

  @Override
  public UseCase<Object, List<TrafficPlanModel>> get() {
    return providePlanList();
  }

  public UseCase<Object, List<TrafficPlanModel>> providePlanList() {
    // checkNotNull rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNull(module.providePlanList(recordListUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes an already built RecordListUseCase to the module and returns the result unchecked,
   * unlike providePlanList.
   */
  public static UseCase<Object, List<TrafficPlanModel>> create(ConnectModule module,
      RecordListUseCase useCase) {
    return module.providePlanList(useCase);
  }
}
