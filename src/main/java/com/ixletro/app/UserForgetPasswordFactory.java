package com.ixletro.app;

/**
 * Factory for the "user_forget_password" binding: hands the task to UserModule's provide method.
 */
public final class UserForgetPasswordFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<ApplyRequest, ApiResponse> provideUserForgetPassword(UserModule module, UserForgetPasswordTask task) {
        return module.provideUserForgetPassword(task);
    }
}
