package com.ixletro.app;

/**
 * Factory for the "user_sign_in" binding: hands the task to UserModule's provide method.
 */
public final class UserSignInFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<ApplyRequest, CategoryModel> provideUserSignIn(UserModule module, ApplyCategoryTask task) {
        return module.provideUserSignIn(task);
    }
}
