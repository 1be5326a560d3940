/*
 * Dagger factory that builds NotificationTopPresenter from providers of the top-notification use
 * case and ItemBaseConverter.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationTopPresenterFactory implements Factory {
    private Provider<UseCase<Object, CountResult>> useCaseProvider;
    private Provider<ItemBaseConverter> mapperProvider;

    public NotificationTopPresenterFactory(Provider<UseCase<Object, CountResult>> useCaseProvider, Provider<ItemBaseConverter> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public NotificationTopPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new NotificationTopPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies without going through the providers.
     */
    public static NotificationTopPresenter create(UseCase<Object, CountResult> useCase, ItemBaseConverter mapper) {
        return new NotificationTopPresenter(useCase, mapper);
    }
}
