package com.ixletro.app;

/**
 * Factory for the "user_traffic_update" binding: hands the task to UserModule's provide method.
 */
public final class UserTrafficUpdateFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<RequestBodyH, ApiResponse> provideUserTrafficUpdate(UserModule module, UserTrafficUpdateRequest task) {
        return module.provideUserTrafficUpdate(task);
    }
}
