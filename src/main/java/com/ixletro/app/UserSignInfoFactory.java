package com.ixletro.app;

/**
 * Factory for the "user_sign_info" binding: hands the task to UserModule's provide method.
 */
public final class UserSignInfoFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, SignInfo> provideUserSignInfo(UserModule module, SignInfoTask task) {
        return module.provideUserSignInfo(task);
    }
}
