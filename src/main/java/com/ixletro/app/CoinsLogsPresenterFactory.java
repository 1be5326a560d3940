/*
 * Dagger factory that builds CoinsLogsPresenter from providers of the paged coin-log use case and
 * UserInfoListMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinsLogsPresenterFactory implements Factory {
    private Provider<UseCase<PageRequest, CoinsLogListModel>> useCaseProvider;
    private Provider<UserInfoListMapper> mapperProvider;

    public CoinsLogsPresenterFactory(Provider<UseCase<PageRequest, CoinsLogListModel>> useCaseProvider,
                                     Provider<UserInfoListMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public CoinsLogsPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new CoinsLogsPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies, bypassing the providers entirely.
     */
    public static CoinsLogsPresenter create(UseCase<PageRequest, CoinsLogListModel> useCase, UserInfoListMapper mapper) {
        return new CoinsLogsPresenter(useCase, mapper);
    }
}
