/*
 * Sets the executor on a repository by casting the given object to BaseRepository, so any other
 * argument throws ClassCastException.
 */
package com.ixletro.app;

public final class RepositoryInjector<D extends Component2, F extends ComponentPool<D>> {
  public static <D extends Component2, F extends ComponentPool<D>> void injectMembers(
      Object instance, ThreadExecutor component) {
    ((BaseRepository) instance).injectComponent(component);
  }
}
