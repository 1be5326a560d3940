/*
 * Builds VipPlanUpdateCheckPresenter objects. get() forwards to create(), and newInstance takes a
 * ready use case and mapper instead of reading the providers.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipPlanUpdateCheckPresenterFactory implements Factory {
    private Provider<UseCase<Object, PageResult2>> useCaseProvider;

    private Provider<UserInfoMapper2> mapperProvider;

    public VipPlanUpdateCheckPresenterFactory(Provider<UseCase<Object, PageResult2>> useCaseProvider,
                                              Provider<UserInfoMapper2> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VipPlanUpdateCheckPresenter create() {
        // Both providers are read on every call, use case first and then mapper. Each presenter
        // therefore gets whatever instances the providers supply at that time, not a single
        // instance kept by this factory.
        return new VipPlanUpdateCheckPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static VipPlanUpdateCheckPresenter newInstance(UseCase<Object, PageResult2> useCase, UserInfoMapper2 planMapper) {
        return new VipPlanUpdateCheckPresenter(useCase, planMapper);
    }
}
