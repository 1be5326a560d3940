/*
 * Converts a TaskEntity into an OrderSource by copying id, title, description, icon, button, type,
 * daily count and sort order, one field at a time.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.TaskEntity;

import javax.inject.Inject;

public class TaskMapper extends BaseConverter<TaskEntity, OrderSource> {

    @Inject
    TaskMapper() {
    }

    @Override
    public OrderSource map(TaskEntity from) {
        // A null entity maps to null, not to an empty OrderSource.
        if (from == null) {
            return null;
        }

        OrderSource to = new OrderSource();
        to.setId(from.getId());
        to.setTitle(from.getTitle());
        to.setDesc(from.getDesc());
        to.setIcon(from.getIcon());
        to.setBtn(from.getBtn());
        to.setType(from.getType());
        to.setDailyCount(from.getDailyCount());
        to.setSort(from.getSort());
        return to;
    }
}
