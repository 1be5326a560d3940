/*
 * Adds showTickets for a list of Ticket, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.Ticket;

import java.util.List;

public interface TicketsRefreshView extends BaseView{

    void showTickets(List<Ticket> tickets);

}
