package com.ixletro.app;

/**
 * Factory for the "user_gift_consume" binding: hands the task to UserModule's provide method.
 */
public final class UserGiftConsumeFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<String, ApiResponse> provideUserGiftConsume(UserModule module, VerifyTask task) {
        return module.provideUserGiftConsume(task);
    }
}
