/*
 * Dagger factory that builds a new UserRepository2 from the UserContract and UserCache providers
 * on each get(), without caching the result.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository2> {
  private final Provider<UserContract> apiServiceProvider;
  private final Provider<UserCache> helperProvider;

  public UserRepositoryFactory(Provider<UserContract> apiServiceProvider, Provider<UserCache> helperProvider) {

    this.apiServiceProvider = apiServiceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public UserRepository2 get() {
    return newInstance();
  }

  public UserRepository2 newInstance() {
    return new UserRepository2(apiServiceProvider.get(), helperProvider.get());
  }

  /**
   * Returns a factory over the given providers; no repository is built until get() is called on
   * it.
   */
  public static Factory<UserRepository2> create(Provider<UserContract> apiServiceProvider, Provider<UserCache> helperProvider ) {
    return new UserRepositoryFactory(apiServiceProvider, helperProvider );
  }

}
