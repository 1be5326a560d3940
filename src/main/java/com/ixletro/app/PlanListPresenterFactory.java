/*
 * Dagger factory that builds a PlanListPresenter and then runs its members injector.
 */
package com.ixletro.app;

import java.util.List;

import dagger.internal.Factory;

public final class PlanListPresenterFactory implements Factory {
  private javax.inject.Provider<UseCase<Object, List<TrafficPlanModel>>> useCaseProvider;

  private javax.inject.Provider<ConfigConverter> converterProvider;

  public PlanListPresenterFactory(
      javax.inject.Provider<UseCase<Object, List<TrafficPlanModel>>> useCaseProvider,
      javax.inject.Provider<ConfigConverter> converterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PlanListPresenter provide() {
    PlanListPresenter instance = new PlanListPresenter(useCaseProvider.get(), converterProvider.get());
    // A second converterProvider value replaces the one passed to the constructor; the two are the
    // same only if the provider returns one instance.
    PlanListMembersInjector.injectMembers(instance, converterProvider.get());
    return instance;
  }

  /**
   * Skips the members injector; the constructor alone sets the converter.
   */
  public static PlanListPresenter create(UseCase<Object, List<TrafficPlanModel>> useCaseProvider, ConfigConverter converterProvider) {
    return new PlanListPresenter(useCaseProvider, converterProvider);
  }
}
