package com.ixletro.app;

/**
 * Factory for the "user_invite_code" binding: hands the task to UserModule's provide method.
 */
public final class UserInviteCodeFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, ApiResponse> provideUserInviteCode(UserModule module, ReceiveTask task) {
        return module.provideUserInviteCode(task);
    }
}
