/*
 * Builds OpenTrialPresenter objects. get() forwards to create(), which reads a fresh use case from
 * the provider each time it runs. newInstance builds one directly from a supplied use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenTrialPresenterFactory implements Factory {
    private Provider<UseCase<Object, ApiResponse>> useCaseProvider;

    public OpenTrialPresenterFactory(Provider<UseCase<Object, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public OpenTrialPresenter create() {
        return new OpenTrialPresenter(this.useCaseProvider.get());
    }

    public static OpenTrialPresenter newInstance(UseCase<Object, ApiResponse> useCase) {
        return new OpenTrialPresenter(useCase);
    }
}
