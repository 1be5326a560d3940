/*
 * Dagger factory that builds SignInPresenter from a provider of the sign-in use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenterFactory implements Factory {
    private Provider<UseCase<Object, ApiResponse>> useCaseProvider;

    public SignInPresenterFactory(Provider<UseCase<Object, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public SignInPresenter newInstance() {
        // The use case is taken from the provider at build time.
        return new SignInPresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case without any provider.
     */
    public static SignInPresenter create(UseCase<Object, ApiResponse> useCase) {
        return new SignInPresenter(useCase);
    }
}
