package com.ixletro.app;

/**
 * Factory for the "user_vip_update_info" binding: hands the task to UserModule's provide method.
 */
public final class UserVipUpdateInfoFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, ThemeOption> provideUserVipUpdateInfo(UserModule module, UserVipUpdateInfoRequest task) {
        return module.provideUserVipUpdateInfo(task);
    }
}
