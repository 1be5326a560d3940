/*
 * Dagger factory that builds DailyLuckyPresenter from providers of the daily-lucky use case and
 * AccountMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyLuckyPresenterFactory implements Factory {
    private Provider<UseCase<Object, DailyLucky>> useCaseProvider;
    private Provider<AccountMapper> mapperProvider;

    public DailyLuckyPresenterFactory(Provider<UseCase<Object, DailyLucky>> useCaseProvider,
                                      Provider<AccountMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public DailyLuckyPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new DailyLuckyPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies without any provider.
     */
    public static DailyLuckyPresenter create(UseCase<Object, DailyLucky> useCase, AccountMapper mapper) {
        return new DailyLuckyPresenter(useCase, mapper);
    }
}
