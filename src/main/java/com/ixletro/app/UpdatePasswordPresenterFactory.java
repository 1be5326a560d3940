/*
 * Builds UpdatePasswordPresenter objects. get() calls create(), which reads a use case from the
 * provider each time, so each call yields a separate presenter. newInstance takes the use case
 * straight from the caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordPresenterFactory implements Factory {
    private Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider;

    public UpdatePasswordPresenterFactory(Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public UpdatePasswordPresenter create() {
        return new UpdatePasswordPresenter(this.useCaseProvider.get());
    }

    public static UpdatePasswordPresenter newInstance(UseCase<ApplyRequest, ApiResponse> useCase) {
        return new UpdatePasswordPresenter(useCase);
    }
}
