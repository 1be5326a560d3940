/*
 * Builds TicketClosePresenter objects from a String-to-ApiResponse use case. get() calls create(),
 * which pulls a use case from the provider each time. newInstance takes one supplied by the
 * caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketClosePresenterFactory implements Factory {
    private Provider<UseCase<String, ApiResponse>> useCaseProvider;

    public TicketClosePresenterFactory(Provider<UseCase<String, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public TicketClosePresenter create() {
        return new TicketClosePresenter(this.useCaseProvider.get());
    }

    public static TicketClosePresenter newInstance(UseCase<String, ApiResponse> useCase) {
        return new TicketClosePresenter(useCase);
    }
}
