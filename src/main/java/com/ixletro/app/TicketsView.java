/*
 * Adds showTickets for a Ticket list, the one method implementers supply.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.Ticket;

import java.util.List;

public interface TicketsView extends BaseView{

    void showTickets(List<Ticket> items);

}
