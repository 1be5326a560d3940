/*
 * Dagger factory that builds GeneralBannerPresenter from providers of the banner use case and
 * ExtraConverter.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class GeneralBannerPresenterFactory implements Factory {
    private Provider<UseCase<Object, List<ListItem>>> useCaseProvider;
    private Provider<ExtraConverter> mapperProvider;

    public GeneralBannerPresenterFactory(Provider<UseCase<Object, List<ListItem>>> useCaseProvider,
                                         Provider<ExtraConverter> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public GeneralBannerPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new GeneralBannerPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies, bypassing the providers entirely.
     */
    public static GeneralBannerPresenter create(UseCase<Object, List<ListItem>> useCase, ExtraConverter mapper) {
        return new GeneralBannerPresenter(useCase, mapper);
    }
}
