package com.ixletro.app;

/**
 * Factory for the "user_gifts" binding: hands the task to UserModule's provide method.
 */
public final class UserGiftsFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<PageRequest, Gift> provideUserGifts(UserModule module, GiftTask task) {
        return module.provideUserGifts(task);
    }
}
