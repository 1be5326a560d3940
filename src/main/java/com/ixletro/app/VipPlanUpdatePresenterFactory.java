/*
 * Builds VipPlanUpdatePresenter objects. get() delegates to create(), which asks the provider for
 * a use case each time and wraps it in a new presenter. newInstance accepts the use case directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipPlanUpdatePresenterFactory implements Factory {
    private Provider<UseCase<ItemRequest, ApiResponse>> useCaseProvider;

    public VipPlanUpdatePresenterFactory(Provider<UseCase<ItemRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VipPlanUpdatePresenter create() {
        return new VipPlanUpdatePresenter(this.useCaseProvider.get());
    }

    public static VipPlanUpdatePresenter newInstance(UseCase<ItemRequest, ApiResponse> useCase) {
        return new VipPlanUpdatePresenter(useCase);
    }
}
