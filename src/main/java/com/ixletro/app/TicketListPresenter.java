/*
 * Loads the ticket list through the user_ticket_list use case, which takes an Object request.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.Ticket;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 工单列表
 */

public class TicketListPresenter extends CallbackRequestPresenter<Object, List<Ticket2>, List<Ticket>, TicketsView> {
    private TicketMapper2 ticketMapper;

    @Inject
    TicketListPresenter(@Named("user_ticket_list") UseCase<Object, List<Ticket2>> useCase,
                        TicketMapper2 ticketMapper) {
        super(useCase);
        this.ticketMapper = ticketMapper;
    }

    @Override
    public void onSuccess(List<Ticket2> tickets) {
        super.onSuccess(tickets);
        // The injected TicketMapper2 converts the whole List of Ticket2 into a List of Ticket
        // before the view receives it. This happens after the base success handling.
        getView().showTickets(ticketMapper.convertList(tickets));
    }
}
