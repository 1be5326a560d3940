package com.ixletro.app;

/**
 * Factory for the "user_vip_enable" binding: hands the task to UserModule's provide method.
 */
public final class UserVipEnableFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<ItemRequest, ApiResponse> provideUserVipEnable(UserModule module, UserVipEnableRequest task) {
        return module.provideUserVipEnable(task);
    }
}
