package com.ixletro.app;

/**
 * Factory for the "user_daily_lucky" binding: hands the task to UserModule's provide method.
 */
public final class UserDailyLuckyFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, DailyLucky> provideUserDailyLucky(UserModule module, DailyLuckyTask task) {
        return module.provideUserDailyLucky(task);
    }
}
