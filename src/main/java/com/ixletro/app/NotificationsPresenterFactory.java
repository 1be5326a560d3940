/*
 * Dagger factory that builds NotificationsPresenter from providers of the paged notifications use
 * case and ItemConverter.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsPresenterFactory implements Factory {
    private Provider<UseCase<PageRequest, GeneralNotifications>> useCaseProvider;
    private Provider<ItemConverter> mapperProvider;

    public NotificationsPresenterFactory(Provider<UseCase<PageRequest, GeneralNotifications>> useCaseProvider,
                                         Provider<ItemConverter> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public NotificationsPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new NotificationsPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies, bypassing the providers entirely.
     */
    public static NotificationsPresenter create(UseCase<PageRequest, GeneralNotifications> useCase,
            ItemConverter mapper) {
        return new NotificationsPresenter(useCase, mapper);
    }
}
