/*
 * Builds UserPresenter for dependency injection by pulling a UserCache from its provider.
 */
package com.ixletro.app;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserPresenterFactory implements Factory<UserPresenter> {
    private final Provider<UserCache> userCacheProvider;

    public UserPresenterFactory(Provider<UserCache> userCacheProvider) {
        this.userCacheProvider = userCacheProvider;
    }

    /**
     * Each call requests a cache from the provider and constructs a new presenter around it.
     */
    @Override
    public UserPresenter get() {
        return new UserPresenter(userCacheProvider.get());
    }

    /**
     * This static helper only wraps the constructor around the given provider.
     */
    public static Factory<UserPresenter> create(Provider<UserCache> userCacheProvider) {
        return new UserPresenterFactory(userCacheProvider);
    }
}
