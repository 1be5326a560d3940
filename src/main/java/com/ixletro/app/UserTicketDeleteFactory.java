package com.ixletro.app;

/**
 * Factory for the "user_ticket_delete" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketDeleteFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<String, ApiResponse> provideUserTicketDelete(UserModule module, UserTicketDeleteRequest task) {
        return module.provideUserTicketDelete(task);
    }
}
