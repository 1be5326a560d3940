package com.ixletro.app;

/**
 * Factory for the "user_open_trial" binding: hands the task to UserModule's provide method.
 */
public final class UserOpenTrialFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, ApiResponse> provideUserOpenTrial(UserModule module, ClaimTask task) {
        return module.provideUserOpenTrial(task);
    }
}
