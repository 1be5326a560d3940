/*
 * Dagger factory that builds CoinsVipPlansPresenter from providers of the VIP plan use case and
 * CoinsVipPlanMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CoinsVipPlansPresenterFactory implements Factory {
    private Provider<UseCase<Object, List<CoinsVipPlan2>>> useCaseProvider;
    private Provider<CoinsVipPlanMapper> mapperProvider;

    public CoinsVipPlansPresenterFactory(Provider<UseCase<Object, List<CoinsVipPlan2>>> useCaseProvider,
            Provider<CoinsVipPlanMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Delegates to newInstance(), so each call returns a newly constructed presenter.
        return newInstance();
    }

    public CoinsVipPlansPresenter newInstance() {
        // Queries the use-case provider and then the mapper provider, both at build time rather
        // than at factory construction.
        return new CoinsVipPlansPresenter(useCaseProvider.get(), mapperProvider.get());
    }

    /**
     * Builds the presenter from ready dependencies without going through the providers.
     */
    public static CoinsVipPlansPresenter create(UseCase<Object, List<CoinsVipPlan2>> useCase,
            CoinsVipPlanMapper mapper) {
        return new CoinsVipPlansPresenter(useCase, mapper);
    }
}
