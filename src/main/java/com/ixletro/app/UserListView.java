/*
 * Adds showTasks for a list of TaskItem, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.TaskItem;

import java.util.List;

public interface UserListView extends BaseView{

    void showTasks(List<TaskItem> items);

}
