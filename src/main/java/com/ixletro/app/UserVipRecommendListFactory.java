package com.ixletro.app;

import java.util.List;

/**
 * Factory for the "user_vip_recommend_list" binding: hands the task to UserModule's provide method.
 */
public final class UserVipRecommendListFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, List<TrendItem>> provideUserVipRecommendList(UserModule module, UserVipRecommendListRequest task) {
        return module.provideUserVipRecommendList(task);
    }
}
