package com.ixletro.app;

/**
 * Factory for the "user_ticket_info" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketInfoFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<String, Ticket2> provideUserTicketInfo(UserModule module, UserTicketInfoRequest task) {
        return module.provideUserTicketInfo(task);
    }
}
