/*
 * Writes a SessionMapper straight into a PlatformsPresenter's platformMapper field.
 */
package com.ixletro.app;

public final class PlatformsPresenterInjector {
   public static void injectMapper(PlatformsPresenter presenter, SessionMapper mapper) {
      presenter.platformMapper = mapper;
   }
}
