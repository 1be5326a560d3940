package com.ixletro.app;

/**
 * Factory for the "user_ticket_create" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketCreateFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<NameRequest, ApiResponse> provideUserTicketCreate(UserModule module, UpdateNameTask task) {
        return module.provideUserTicketCreate(task);
    }
}
