package com.ixletro.app;

/**
 * Factory for the "user_vip_plan_update_check" binding: hands the task to UserModule's provide method.
 */
public final class UserVipPlanUpdateCheckFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, PageResult2> provideUserVipPlanUpdateCheck(UserModule module, UserVipPlanUpdateCheckRequest task) {
        return module.provideUserVipPlanUpdateCheck(task);
    }
}
