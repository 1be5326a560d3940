/*
 * Dagger factory that builds CoinsInfoPresenter from providers of the coin-info use case and its
 * UserConverter2 mapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinsInfoPresenterFactory implements Factory {
    private Provider<UseCase<Object, CoinsInfo>> useCaseProvider;
    private Provider<UserConverter2> mapperProvider;

    public CoinsInfoPresenterFactory(Provider<UseCase<Object, CoinsInfo>> useCaseProvider,
                                     Provider<UserConverter2> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public CoinsInfoPresenter newInstance() {
        // Both providers are queried on every call, the use case first and then the mapper.
        return new CoinsInfoPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies without going through the providers.
     */
    public static CoinsInfoPresenter create(UseCase<Object, CoinsInfo> useCase, UserConverter2 mapper) {
        return new CoinsInfoPresenter(useCase, mapper);
    }
}
