/*
 * Two independent setters store a CreateTicketPresenter in createPresenter and a
 * TicketTypesPresenter in typePresenter on a TicketCreateActivity; the order of the calls does not
 * matter.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CreateTicketPresenter;
import com.ixletro.app.TicketTypesPresenter;

public final class TicketCreateActivityInjector {
    public static void injectCreatePresenter(TicketCreateActivity instance, CreateTicketPresenter createPresenter) {
        instance.createPresenter = createPresenter;
    }

    public static void injectCreateState(TicketCreateActivity instance, TicketTypesPresenter typePresenter) {
        instance.typePresenter = typePresenter;
    }
}
