package com.ixletro.app;

/**
 * Factory for the "user_vip" binding: hands the task to UserModule's provide method.
 */
public final class UserVipFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Boolean, CouponSource> provideUserVip(UserModule module, UserVipRequest task) {
        return module.provideUserVip(task);
    }
}
