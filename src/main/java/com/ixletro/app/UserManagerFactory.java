/*
 * Dagger factory that creates a new UserManager on each get() from the current context, repository
 * and presenter providers. Nothing in this class caches the result, so each call yields a distinct
 * object despite the @Singleton annotation on UserManager.
 */
package com.ixletro.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManagerFactory implements Factory<UserManager> {

  private final Provider<Context> contextProvider;
  private final Provider<UserRepository2> userRepositoryProvider;
  /**
   * Supplies the UserPresenter that is passed as the listener argument.
   */
  private final Provider<UserPresenter> settingsProvider;

  public UserManagerFactory(Provider<Context> contextProvider, Provider<UserRepository2> userRepositoryProvider, Provider<UserPresenter> settingsProvider) {
    this.contextProvider = contextProvider;

    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }
  @Override
  public UserManager get() {
    return newInstance();
  }

  public UserManager newInstance() {
    return new UserManager(contextProvider.get(), userRepositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Unlike the use-case factories, create wraps providers and returns a factory instead of
   * building a UserManager immediately.
   */
  public static Factory<UserManager> create(Provider<Context> contextProvider, Provider<UserRepository2> userRepositoryProvider, Provider<UserPresenter> settingsProvider) {
    return new UserManagerFactory(contextProvider, userRepositoryProvider, settingsProvider);
  }

}
