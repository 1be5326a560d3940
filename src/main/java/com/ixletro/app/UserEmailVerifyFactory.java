package com.ixletro.app;

/**
 * Factory for the "user_email_verify" binding: hands the task to UserModule's provide method.
 */
public final class UserEmailVerifyFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<EmailBindingModel, ApiResponse> provideUserEmailVerify(UserModule module, VerifyEmailTask task) {
        return module.provideUserEmailVerify(task);
    }
}
