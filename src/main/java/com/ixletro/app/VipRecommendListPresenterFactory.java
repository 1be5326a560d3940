/*
 * Builds VipRecommendListPresenter objects. get() forwards to create(), and newInstance accepts a
 * ready use case and LineMapper without going through the providers.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class VipRecommendListPresenterFactory implements Factory {
    private Provider<UseCase<Object, List<TrendItem>>> useCaseProvider;

    private Provider<LineMapper> mapperProvider;

    public VipRecommendListPresenterFactory(Provider<UseCase<Object, List<TrendItem>>> useCaseProvider,
                                            Provider<LineMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VipRecommendListPresenter create() {
        // Each call reads the use case provider and the mapper provider once each, in that order.
        // Every presenter therefore gets the instances the providers hand out at that moment,
        // whether fresh or shared.
        return new VipRecommendListPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static VipRecommendListPresenter newInstance(UseCase<Object, List<TrendItem>> useCase, LineMapper lineMapper) {
        return new VipRecommendListPresenter(useCase, lineMapper);
    }
}
