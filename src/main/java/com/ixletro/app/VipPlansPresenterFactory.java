/*
 * Builds VipPlansPresenter objects. get() forwards to create(), while newInstance takes the use
 * case and CompositeProfileMapper from the caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class VipPlansPresenterFactory implements Factory {
    private Provider<UseCase<Integer, List<CompositeProfileSource>>> useCaseProvider;

    private Provider<CompositeProfileMapper> mapperProvider;

    public VipPlansPresenterFactory(Provider<UseCase<Integer, List<CompositeProfileSource>>> useCaseProvider,
                                    Provider<CompositeProfileMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VipPlansPresenter create() {
        // Each call reads the use case provider and then the mapper provider, so every presenter
        // gets the instances those providers return at that moment. Whether those are shared
        // across presenters is decided by the providers.
        return new VipPlansPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static VipPlansPresenter newInstance(UseCase<Integer, List<CompositeProfileSource>> useCase, CompositeProfileMapper planMapper) {
        return new VipPlansPresenter(useCase, planMapper);
    }
}
