package com.ixletro.app;

/**
 * Factory for the "user_update_password" binding: hands the task to UserModule's provide method.
 */
public final class UserUpdatePasswordFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<ApplyRequest, ApiResponse> provideUserUpdatePassword(UserModule module, UserUpdatePasswordRequest task) {
        return module.provideUserUpdatePassword(task);
    }
}
