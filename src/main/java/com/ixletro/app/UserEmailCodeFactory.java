package com.ixletro.app;

/**
 * Factory for the "user_email_code" binding: hands the task to UserModule's provide method.
 */
public final class UserEmailCodeFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<EmailBindingModel, ApiResponse> provideUserEmailCode(UserModule module, BindEmailTask task) {
        return module.provideUserEmailCode(task);
    }
}
