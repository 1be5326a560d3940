package com.ixletro.app;

/**
 * Factory for the "user_vip_update_done" binding: hands the task to UserModule's provide method.
 */
public final class UserVipUpdateDoneFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, ApiResponse> provideUserVipUpdateDone(UserModule module, UserVipUpdateDoneRequest task) {
        return module.provideUserVipUpdateDone(task);
    }
}
