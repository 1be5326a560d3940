/*
 * Dagger factory that builds CoinsPlanExchangePresenter from a provider of the exchange use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinsPlanExchangePresenterFactory implements Factory {
    private Provider<UseCase<CoinsPlanExchangeKey, ApiResponse>> useCaseProvider;

    public CoinsPlanExchangePresenterFactory(Provider<UseCase<CoinsPlanExchangeKey, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call constructs a new presenter.
        return newInstance();
    }

    public CoinsPlanExchangePresenter newInstance() {
        // The use case is taken from the provider at build time.
        return new CoinsPlanExchangePresenter(useCaseProvider.get());
    }

    /**
     * Builds the presenter from a ready use case without any provider.
     */
    public static CoinsPlanExchangePresenter create(UseCase<CoinsPlanExchangeKey, ApiResponse> useCase) {
        return new CoinsPlanExchangePresenter(useCase);
    }
}
