package com.ixletro.app;

/**
 * Factory for the "user_update_order" binding: hands the task to UserModule's provide method.
 */
public final class UserUpdateOrderFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<MessageRequest, ApiResponse> provideUserUpdateOrder(UserModule module, UserUpdateOrderRequest task) {
        return module.provideUserUpdateOrder(task);
    }
}
