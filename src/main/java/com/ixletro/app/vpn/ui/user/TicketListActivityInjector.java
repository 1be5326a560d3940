/*
 * Three setters assign a TicketListPresenter, a TicketClosePresenter and a DeleteTicketPresenter
 * to a TicketListActivity's listPresenter, closePresenter and deletePresenter fields respectively.
 * Each writes one field only, so they may run in any order.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.DeleteTicketPresenter;
import com.ixletro.app.TicketClosePresenter;
import com.ixletro.app.TicketListPresenter;

public final class TicketListActivityInjector {
    public static void injectListPresenter(TicketListActivity instance, TicketListPresenter listPresenter) {
        instance.listPresenter = listPresenter;
    }

    public static void injectListState(TicketListActivity instance, TicketClosePresenter closePresenter) {
        instance.closePresenter = closePresenter;
    }

    public static void injectListRecord(TicketListActivity instance, DeleteTicketPresenter deletePresenter) {
        instance.deletePresenter = deletePresenter;
    }
}
