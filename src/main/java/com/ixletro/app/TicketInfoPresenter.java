/*
 * Fetches a single ticket through the user_ticket_info use case from a String request. It converts
 * the Ticket2 result to a Ticket with the injected TicketMapper2 and shows it.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.Ticket;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 工单详情
 */

public class TicketInfoPresenter extends CallbackRequestPresenter<String, Ticket2, Ticket,  TicketView> {
    private TicketMapper2 ticketMapper;

    @Inject
    TicketInfoPresenter(@Named("user_ticket_info") UseCase<String, Ticket2> useCase,
                        TicketMapper2 ticketMapper) {
        super(useCase);
        this.ticketMapper = ticketMapper;
    }

    @Override
    public void onSuccess(Ticket2 ticket2) {
        super.onSuccess(ticket2);
        // Mapping runs after the base success handling, so if the mapper throws, showTicket is
        // never called.
        Ticket ticket = ticketMapper.map(ticket2);
        getView().showTicket(ticket);
    }
}
