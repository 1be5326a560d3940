package com.ixletro.app;

/**
 * Factory for the "user_sign" binding: hands the task to UserModule's provide method.
 */
public final class UserSignFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, ApiResponse> provideUserSign(UserModule module, SignTask task) {
        return module.provideUserSign(task);
    }
}
