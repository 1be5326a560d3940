/*
 * Builds EnableVipPresenter objects. get() and create() pull a use case from the provider on every
 * call and wrap it in a new presenter. newInstance does the same with a use case passed in by the
 * caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableVipPresenterFactory implements Factory {
    private Provider<UseCase<ItemRequest, ApiResponse>> useCaseProvider;

    public EnableVipPresenterFactory(Provider<UseCase<ItemRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public EnableVipPresenter create() {
        return new EnableVipPresenter(this.useCaseProvider.get());
    }

    public static EnableVipPresenter newInstance(UseCase<ItemRequest, ApiResponse> useCase) {
        return new EnableVipPresenter(useCase);
    }
}
