package com.ixletro.app;

/**
 * Factory for the "user_ticket_reply" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketReplyFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<NameRequest, ApiResponse> provideUserTicketReply(UserModule module, UserTicketReplyRequest task) {
        return module.provideUserTicketReply(task);
    }
}
