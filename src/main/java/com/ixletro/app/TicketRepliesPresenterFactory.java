/*
 * Builds TicketRepliesPresenter objects. get() forwards to create(), while newInstance takes its
 * dependencies directly from the caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class TicketRepliesPresenterFactory implements Factory {
    private Provider<UseCase<String, List<Ticket2>>> useCaseProvider;

    private Provider<TicketMapper2> mapperProvider;

    public TicketRepliesPresenterFactory(Provider<UseCase<String, List<Ticket2>>> useCaseProvider,
                                         Provider<TicketMapper2> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public TicketRepliesPresenter create() {
        // Both providers are queried on every call, use case first and then mapper, so each
        // presenter receives whatever the providers hand out at that moment rather than one held
        // instance.
        return new TicketRepliesPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static TicketRepliesPresenter newInstance(UseCase<String, List<Ticket2>> useCase, TicketMapper2 ticketMapper) {
        return new TicketRepliesPresenter(useCase, ticketMapper);
    }
}
