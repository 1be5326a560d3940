/*
 * Dagger factory that builds GeneralAnimationPresenter from providers of the animation-config use
 * case and GeneralInfoConverter.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralAnimationPresenterFactory implements Factory {
    private Provider<UseCase<Object, AnimationConfig>> useCaseProvider;
    private Provider<GeneralInfoConverter> mapperProvider;

    public GeneralAnimationPresenterFactory(Provider<UseCase<Object, AnimationConfig>> useCaseProvider,
                                            Provider<GeneralInfoConverter> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public GeneralAnimationPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new GeneralAnimationPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies without going through the providers.
     */
    public static GeneralAnimationPresenter create(UseCase<Object, AnimationConfig> useCase,
            GeneralInfoConverter mapper) {
        return new GeneralAnimationPresenter(useCase, mapper);
    }
}
