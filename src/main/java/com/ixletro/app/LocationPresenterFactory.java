/*
 * Dagger factory that builds LocationPresenter from providers of the location use case and
 * StatusConverter.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenterFactory implements Factory {
    private Provider<UseCase<Object, GeneralRequestLocation>> useCaseProvider;
    private Provider<StatusConverter> mapperProvider;

    public LocationPresenterFactory(Provider<UseCase<Object, GeneralRequestLocation>> useCaseProvider, Provider<StatusConverter> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public LocationPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new LocationPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies without going through the providers.
     */
    public static LocationPresenter create(UseCase<Object, GeneralRequestLocation> useCase, StatusConverter mapper) {
        return new LocationPresenter(useCase, mapper);
    }
}
