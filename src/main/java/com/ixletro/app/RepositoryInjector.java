package com.ixletro.app;

public final class RepositoryInjector<D extends DataSource, F extends DataSourceProvider<D>> {
  public static <D extends DataSource, F extends DataSourceProvider<D>> void injectMembers(
      Object instance, AppComponent component) {
    ((BaseRepository) instance).injectComponent(component);
  }
}
