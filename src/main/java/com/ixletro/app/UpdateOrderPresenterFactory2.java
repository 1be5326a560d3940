/*
 * Builds UpdateOrderPresenter2 objects. get() forwards to create(), which asks the provider for a
 * use case on each call and wraps it in a new presenter. newInstance takes the use case directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateOrderPresenterFactory2 implements Factory {
    private Provider<UseCase<MessageRequest, ApiResponse>> useCaseProvider;

    public UpdateOrderPresenterFactory2(Provider<UseCase<MessageRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public UpdateOrderPresenter2 create() {
        return new UpdateOrderPresenter2(this.useCaseProvider.get());
    }

    public static UpdateOrderPresenter2 newInstance(UseCase<MessageRequest, ApiResponse> useCase) {
        return new UpdateOrderPresenter2(useCase);
    }
}
