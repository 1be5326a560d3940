/*
 * Dagger factory that builds GeneralConfigPresenter from a provider of the config use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralConfigPresenterFactory implements Factory {
    private Provider<UseCase<Object, ApiResponse>> useCaseProvider;

    public GeneralConfigPresenterFactory(Provider<UseCase<Object, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public GeneralConfigPresenter newInstance() {
        // The use case is taken from the provider at build time.
        return new GeneralConfigPresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case without any provider.
     */
    public static GeneralConfigPresenter create(UseCase<Object, ApiResponse> useCase) {
        return new GeneralConfigPresenter(useCase);
    }
}
