/*
 * Builds VipUpdateDonePresenter objects. get() calls create(), which reads a use case from the
 * provider on every call, so each call yields a new presenter. newInstance takes the use case
 * directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipUpdateDonePresenterFactory implements Factory {
    private Provider<UseCase<Object, ApiResponse>> useCaseProvider;

    public VipUpdateDonePresenterFactory(Provider<UseCase<Object, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VipUpdateDonePresenter create() {
        return new VipUpdateDonePresenter(this.useCaseProvider.get());
    }

    public static VipUpdateDonePresenter newInstance(UseCase<Object, ApiResponse> useCase) {
        return new VipUpdateDonePresenter(useCase);
    }
}
