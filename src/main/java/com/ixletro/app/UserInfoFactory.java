package com.ixletro.app;

/**
 * Factory for the "user_info" binding: hands the task to UserModule's provide method.
 */
public final class UserInfoFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, CategoryModel> provideUserInfo(UserModule module, CategoryTask task) {
        return module.provideUserInfo(task);
    }
}
