package com.ixletro.app;

/**
 * Factory for the "user_order_list" binding: hands the task to UserModule's provide method.
 */
public final class UserOrderListFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<PageRequest, ArticleDetail> provideUserOrderList(UserModule module, ArticleDetailTask task) {
        return module.provideUserOrderList(task);
    }
}
