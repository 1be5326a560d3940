/*
 * Builds TicketListPresenter objects. get() delegates to create(), and newInstance accepts a use
 * case and mapper that already exist.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class TicketListPresenterFactory implements Factory {
    private Provider<UseCase<Object, List<Ticket2>>> useCaseProvider;

    private Provider<TicketMapper2> mapperProvider;

    public TicketListPresenterFactory(Provider<UseCase<Object, List<Ticket2>>> useCaseProvider,
                                      Provider<TicketMapper2> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public TicketListPresenter create() {
        // Each call reads both the use case provider and the mapper provider, in that order, and
        // wraps the results in a new presenter. Whether those instances are shared across
        // presenters depends on what the providers return.
        return new TicketListPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static TicketListPresenter newInstance(UseCase<Object, List<Ticket2>> useCase, TicketMapper2 ticketMapper) {
        return new TicketListPresenter(useCase, ticketMapper);
    }
}
