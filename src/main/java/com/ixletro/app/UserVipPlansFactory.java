package com.ixletro.app;

import java.util.List;

/**
 * Factory for the "user_vip_plans" binding: hands the task to UserModule's provide method.
 */
public final class UserVipPlansFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Integer, List<CompositeProfileSource>> provideUserVipPlans(UserModule module, UserVipPlansRequest task) {
        return module.provideUserVipPlans(task);
    }
}
