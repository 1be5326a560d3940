package com.ixletro.app;

/**
 * Factory for the "user_vip_plan_update" binding: hands the task to UserModule's provide method.
 */
public final class UserVipPlanUpdateFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<ItemRequest, ApiResponse> provideUserVipPlanUpdate(UserModule module, UserVipPlanUpdateRequest task) {
        return module.provideUserVipPlanUpdate(task);
    }
}
