/*
 * Dagger factory that builds CoinsRewardPresenter from a provider of the reward use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinsRewardPresenterFactory implements Factory {
    private Provider<UseCase<CoinsRewardKey, ApiResponse>> useCaseProvider;

    public CoinsRewardPresenterFactory(Provider<UseCase<CoinsRewardKey, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public CoinsRewardPresenter newInstance() {
        // The use case is taken from the provider at build time.
        return new CoinsRewardPresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case, bypassing the provider.
     */
    public static CoinsRewardPresenter create(UseCase<CoinsRewardKey, ApiResponse> useCase) {
        return new CoinsRewardPresenter(useCase);
    }
}
