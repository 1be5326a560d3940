/*
 * Builds CreateTicketPresenter objects in two ways. get() and create() read a use case from the
 * stored provider on every call, so each call yields a new presenter. newInstance takes a use case
 * that is already in hand.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTicketPresenterFactory implements Factory {
    private Provider<UseCase<NameRequest, ApiResponse>> useCaseProvider;

    public CreateTicketPresenterFactory(Provider<UseCase<NameRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public CreateTicketPresenter create() {
        return new CreateTicketPresenter(this.useCaseProvider.get());
    }

    public static CreateTicketPresenter newInstance(UseCase<NameRequest, ApiResponse> useCase) {
        return new CreateTicketPresenter(useCase);
    }
}
