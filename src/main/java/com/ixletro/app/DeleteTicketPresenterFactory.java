/*
 * Builds DeleteTicketPresenter objects. get() delegates to create(), which asks the provider for a
 * use case each time, so every call returns a new presenter. newInstance skips the provider and
 * takes the use case directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTicketPresenterFactory implements Factory {
    private Provider<UseCase<String, ApiResponse>> useCaseProvider;

    public DeleteTicketPresenterFactory(Provider<UseCase<String, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public DeleteTicketPresenter create() {
        return new DeleteTicketPresenter(this.useCaseProvider.get());
    }

    public static DeleteTicketPresenter newInstance(UseCase<String, ApiResponse> useCase) {
        return new DeleteTicketPresenter(useCase);
    }
}
