/*
 * Dagger factory that builds UserUpdateLinePresenter from a provider of a use case taking a String
 * and returning ApiResponse.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringKeyedUseCaseFactory implements Factory {
    private Provider<UseCase<String, ApiResponse>> useCaseProvider;

    public StringKeyedUseCaseFactory(Provider<UseCase<String, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public UserUpdateLinePresenter newInstance() {
        // The use case is taken from the provider at build time, not when the factory is created.
        return new UserUpdateLinePresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case, bypassing the provider.
     */
    public static UserUpdateLinePresenter create(UseCase<String, ApiResponse> useCase) {
        return new UserUpdateLinePresenter(useCase);
    }
}
