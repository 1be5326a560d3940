/*
 * Dagger factory that builds DailyLuckyLogsPresenter from providers of the paged daily-lucky-log
 * use case and UserDetailListMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyLuckyLogsPresenterFactory implements Factory {
    private Provider<UseCase<PageRequest, DailyLuckyLog>> useCaseProvider;
    private Provider<UserDetailListMapper> mapperProvider;

    public DailyLuckyLogsPresenterFactory(Provider<UseCase<PageRequest, DailyLuckyLog>> useCaseProvider,
                                          Provider<UserDetailListMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public DailyLuckyLogsPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new DailyLuckyLogsPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies, bypassing the providers entirely.
     */
    public static DailyLuckyLogsPresenter create(UseCase<PageRequest, DailyLuckyLog> useCase,
            UserDetailListMapper mapper) {
        return new DailyLuckyLogsPresenter(useCase, mapper);
    }
}
