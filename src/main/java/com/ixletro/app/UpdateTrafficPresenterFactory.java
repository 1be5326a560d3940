/*
 * Builds UpdateTrafficPresenter objects. get() delegates to create(), which reads a use case from
 * the provider on every call and wraps it in a new presenter. newInstance builds one from a use
 * case supplied directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTrafficPresenterFactory implements Factory {
    private Provider<UseCase<RequestBodyH, ApiResponse>> useCaseProvider;

    public UpdateTrafficPresenterFactory(Provider<UseCase<RequestBodyH, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public UpdateTrafficPresenter create() {
        return new UpdateTrafficPresenter(this.useCaseProvider.get());
    }

    public static UpdateTrafficPresenter newInstance(UseCase<RequestBodyH, ApiResponse> useCase) {
        return new UpdateTrafficPresenter(useCase);
    }
}
