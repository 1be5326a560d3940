package com.ixletro.app;

/**
 * Factory for the "user_daily_lucky_logs" binding: hands the task to UserModule's provide method.
 */
public final class UserDailyLuckyLogsFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<PageRequest, DailyLuckyLog> provideUserDailyLuckyLogs(UserModule module, DailyLuckyLogTask task) {
        return module.provideUserDailyLuckyLogs(task);
    }
}
