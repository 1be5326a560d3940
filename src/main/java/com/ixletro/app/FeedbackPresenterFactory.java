/*
 * Dagger factory that builds FeedbackPresenter from a provider of the feedback use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenterFactory implements Factory {
    private Provider<UseCase<FeedQuery, ApiResponse>> useCaseProvider;

    public FeedbackPresenterFactory(Provider<UseCase<FeedQuery, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public FeedbackPresenter newInstance() {
        // The use case is taken from the provider at build time.
        return new FeedbackPresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case, bypassing the provider.
     */
    public static FeedbackPresenter create(UseCase<FeedQuery, ApiResponse> useCase) {
        return new FeedbackPresenter(useCase);
    }
}
