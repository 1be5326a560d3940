/*
 * Dagger factory that builds VersionPresenter from providers of the version use case and
 * VersionConverter.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionPresenterFactory implements Factory {
    private Provider<UseCase<Object, ClearRequest>> useCaseProvider;
    private Provider<VersionConverter> mapperProvider;

    public VersionPresenterFactory(Provider<UseCase<Object, ClearRequest>> useCaseProvider,
                                   Provider<VersionConverter> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public VersionPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new VersionPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies without going through the providers.
     */
    public static VersionPresenter create(UseCase<Object, ClearRequest> useCase, VersionConverter mapper) {
        return new VersionPresenter(useCase, mapper);
    }
}
