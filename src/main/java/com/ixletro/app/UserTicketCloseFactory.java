package com.ixletro.app;

/**
 * Factory for the "user_ticket_close" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketCloseFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<String, ApiResponse> provideUserTicketClose(UserModule module, UserTicketCloseTask task) {
        return module.provideUserTicketClose(task);
    }
}
