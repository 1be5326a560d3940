/*
 * Adds showTicket for one Ticket; inherited calls keep their BaseView defaults.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.Ticket;

public interface TicketView extends BaseView{

    void showTicket(Ticket item);

}
