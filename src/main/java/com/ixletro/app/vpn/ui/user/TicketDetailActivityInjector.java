/*
 * Five setters each write one presenter into a TicketDetailActivity field. TicketInfoPresenter
 * goes to ticketPresenter, TicketRepliesPresenter to ticketRepliesPresenterImpl,
 * ReplyTicketPresenter to ticketReplyPresenterImpl, TicketClosePresenter to
 * ticketClosePresenterImpl and DeleteTicketPresenter to ticketDeletePresenterImpl. The method
 * suffixes do not name the target field; injectDetailList, for example, sets
 * ticketClosePresenterImpl. Each method touches only its own field, so the calls are independent.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.DeleteTicketPresenter;
import com.ixletro.app.ReplyTicketPresenter;
import com.ixletro.app.TicketClosePresenter;
import com.ixletro.app.TicketInfoPresenter;
import com.ixletro.app.TicketRepliesPresenter;

public final class TicketDetailActivityInjector {
    public static void injectDetailPresenter(TicketDetailActivity instance, TicketInfoPresenter ticketPresenter) {
        instance.ticketPresenter = ticketPresenter;
    }

    public static void injectDetailState(TicketDetailActivity instance, TicketRepliesPresenter ticketRepliesPresenter) {
        instance.ticketRepliesPresenterImpl = ticketRepliesPresenter;
    }

    public static void injectDetailRecord(TicketDetailActivity instance, ReplyTicketPresenter ticketReplyPresenter) {
        instance.ticketReplyPresenterImpl = ticketReplyPresenter;
    }

    public static void injectDetailList(TicketDetailActivity instance, TicketClosePresenter ticketClosePresenter) {
        instance.ticketClosePresenterImpl = ticketClosePresenter;
    }

    public static void injectTicketPresenter(TicketDetailActivity instance, DeleteTicketPresenter ticketDeletePresenter) {
        instance.ticketDeletePresenterImpl = ticketDeletePresenter;
    }
}
