package com.ixletro.app;

import java.util.List;

/**
 * Factory for the "user_platforms" binding: hands the task to UserModule's provide method.
 */
public final class UserPlatformsFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, List<FollowerModel>> provideUserPlatforms(UserModule module, FollowerListTask task) {
        return module.provideUserPlatforms(task);
    }
}
