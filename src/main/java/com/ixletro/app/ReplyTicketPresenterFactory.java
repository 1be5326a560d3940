/*
 * Builds ReplyTicketPresenter objects. get() delegates to create(), which asks the provider for a
 * use case on every call, so each call yields its own presenter. newInstance accepts the use case
 * directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyTicketPresenterFactory implements Factory {
    private Provider<UseCase<NameRequest, ApiResponse>> useCaseProvider;

    public ReplyTicketPresenterFactory(Provider<UseCase<NameRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public ReplyTicketPresenter create() {
        return new ReplyTicketPresenter(this.useCaseProvider.get());
    }

    public static ReplyTicketPresenter newInstance(UseCase<NameRequest, ApiResponse> useCase) {
        return new ReplyTicketPresenter(useCase);
    }
}
