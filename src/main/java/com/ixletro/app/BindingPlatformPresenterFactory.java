/*
 * Dagger factory that builds BindingPlatformPresenter from a provider of the binding use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindingPlatformPresenterFactory implements Factory {
    private Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider;

    public BindingPlatformPresenterFactory(Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public BindingPlatformPresenter newInstance() {
        // The use case is taken from the provider at build time, not when the factory is created.
        return new BindingPlatformPresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case without going through any provider.
     */
    public static BindingPlatformPresenter create(UseCase<ApplyRequest, ApiResponse> useCase) {
        return new BindingPlatformPresenter(useCase);
    }
}
