package com.ixletro.app;

import java.util.List;

/**
 * Factory for the "user_ticket_type" binding: hands the task to UserModule's provide method.
 */
public final class UserTicketTypeFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, List<AddressSource>> provideUserTicketType(UserModule module, UserTicketTypeRequest task) {
        return module.provideUserTicketType(task);
    }
}
