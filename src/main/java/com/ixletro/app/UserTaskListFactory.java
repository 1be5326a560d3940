package com.ixletro.app;

import java.util.List;

/**
 * Factory for the "user_task_list" binding: hands the task to UserModule's provide method.
 */
public final class UserTaskListFactory {

    /**
     * Static form, without the null check.
     */
    public static UseCase<Object, List<OrderSource>> provideUserTaskList(UserModule module, OrderSourceListTask task) {
        return module.provideUserTaskList(task);
    }
}
