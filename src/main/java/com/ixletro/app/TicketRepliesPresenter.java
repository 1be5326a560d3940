/*
 * Loads the replies for a ticket through the user_ticket_replies use case, using a String request.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.Ticket;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TicketRepliesPresenter extends CallbackRequestPresenter<String, List<Ticket2>, List<Ticket>, TicketsRefreshView> {
    private TicketMapper2 replyMapper;

    @Inject
    TicketRepliesPresenter(@Named("user_ticket_replies") UseCase<String, List<Ticket2>> useCase,
                           TicketMapper2 replyMapper) {
        super(useCase);
        this.replyMapper = replyMapper;
    }

    @Override
    public void onSuccess(List<Ticket2> tickets) {
        super.onSuccess(tickets);
        // Replies arrive as Ticket2 items and go through the same TicketMapper2.convertList used
        // for tickets. The view then receives them as a List of Ticket through showTickets.
        getView().showTickets(replyMapper.convertList(tickets));
    }
}
