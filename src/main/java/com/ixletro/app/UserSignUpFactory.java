package com.ixletro.app;

/**
 * Factory for the "user_sign_up" binding: hands the task to UserModule's provide method.
 */
public final class UserSignUpFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<ApplyRequest, ApiResponse> provideUserSignUp(UserModule module, CancelApplyTask task) {
        return module.provideUserSignUp(task);
    }
}
