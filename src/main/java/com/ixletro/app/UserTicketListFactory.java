package com.ixletro.app;

import java.util.List;

/**
 * Factory for the "user_ticket_list" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketListFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, List<Ticket2>> provideUserTicketList(UserModule module, UserTicketListRequest task) {
        return module.provideUserTicketList(task);
    }
}
