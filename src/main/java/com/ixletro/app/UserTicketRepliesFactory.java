package com.ixletro.app;

import java.util.List;

/**
 * Factory for the "user_ticket_replies" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketRepliesFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<String, List<Ticket2>> provideUserTicketReplies(UserModule module, UserTicketRepliesRequest task) {
        return module.provideUserTicketReplies(task);
    }
}
