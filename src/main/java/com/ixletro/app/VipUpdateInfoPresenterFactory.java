/*
 * Builds VipUpdateInfoPresenter objects. get() delegates to create(), while newInstance takes a
 * ready use case and PlanMapper instead of reading the providers.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipUpdateInfoPresenterFactory implements Factory {
    private Provider<UseCase<Object, ThemeOption>> useCaseProvider;

    private Provider<PlanMapper> mapperProvider;

    public VipUpdateInfoPresenterFactory(Provider<UseCase<Object, ThemeOption>> useCaseProvider,
                                         Provider<PlanMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VipUpdateInfoPresenter create() {
        // Both providers are read on every call, use case first and then mapper, so each presenter
        // gets whatever instances those providers return at that time.
        return new VipUpdateInfoPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static VipUpdateInfoPresenter newInstance(UseCase<Object, ThemeOption> useCase, PlanMapper planMapper) {
        return new VipUpdateInfoPresenter(useCase, planMapper);
    }
}
