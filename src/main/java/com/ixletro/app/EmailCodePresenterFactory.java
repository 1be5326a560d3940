/*
 * Dagger factory that builds EmailCodePresenter from a provider of the email-code use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailCodePresenterFactory implements Factory {
    private Provider<UseCase<EmailBindingModel, ApiResponse>> useCaseProvider;

    public EmailCodePresenterFactory(Provider<UseCase<EmailBindingModel, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public EmailCodePresenter newInstance() {
        // The use case is taken from the provider at build time.
        return new EmailCodePresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case without going through the provider.
     */
    public static EmailCodePresenter create(UseCase<EmailBindingModel, ApiResponse> useCase) {
        return new EmailCodePresenter(useCase);
    }
}
