/*
 * Builds TicketInfoPresenter objects from a use case provider and a mapper provider. newInstance
 * takes both dependencies ready-made, without going through the providers.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketInfoPresenterFactory implements Factory {
    private Provider<UseCase<String, Ticket2>> useCaseProvider;

    private Provider<TicketMapper2> mapperProvider;

    public TicketInfoPresenterFactory(Provider<UseCase<String, Ticket2>> useCaseProvider,
                                      Provider<TicketMapper2> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public TicketInfoPresenter create() {
        // Both providers are read on every call, so each new presenter gets whatever instances the
        // providers supply at that moment, whether fresh or shared.
        return new TicketInfoPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static TicketInfoPresenter newInstance(UseCase<String, Ticket2> useCase, TicketMapper2 ticketMapper) {
        return new TicketInfoPresenter(useCase, ticketMapper);
    }
}
