/*
 * Assigns the package-private configConverter field directly on an already built presenter.
 */
package com.ixletro.app;

public final class PlanListMembersInjector {
  public static void injectMembers(PlanListPresenter instance, ConfigConverter configConverter) {
    instance.configConverter = configConverter;
  }
}
