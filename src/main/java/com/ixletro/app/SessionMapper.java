package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.TaskItem;

import javax.inject.Inject;

/**
 * Maps a bound platform to the row the profile screen reads: its type as the count and its
 * account as the description.
 */
public class SessionMapper extends BaseConverter<FollowerModel, TaskItem> {
    @Inject
    SessionMapper() {
    }

    @Override
    public TaskItem map(FollowerModel from) {
        if (from == null) {
            return null;
        }
        TaskItem to = new TaskItem();
        to.setCount(from.getType());
        to.setDescription(from.getPlatformAccount());
        return to;
    }
}
