/*
 * Dagger factory that builds NotificationCountPresenter from a provider of the String-keyed count
 * use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCountPresenterFactory implements Factory {
    private Provider<UseCase<String, ApiResponse>> useCaseProvider;

    public NotificationCountPresenterFactory(Provider<UseCase<String, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public NotificationCountPresenter newInstance() {
        // The use case is taken from the provider at build time.
        return new NotificationCountPresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case, bypassing the provider.
     */
    public static NotificationCountPresenter create(UseCase<String, ApiResponse> useCase) {
        return new NotificationCountPresenter(useCase);
    }
}
