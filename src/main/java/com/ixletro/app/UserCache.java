/*
 * Cache contract for user data: the vip entity can be saved, and the task list can be saved and
 * read back as an Observable.
 */
package com.ixletro.app;

import com.ixletro.app.data.cache.CacheMarker;
import com.ixletro.app.data.entity.user.TaskEntity;
import com.ixletro.app.data.entity.user.VipEntity;

import java.util.List;
import rx.Observable;

public interface UserCache extends CacheMarker {
    void saveVip(VipEntity entity);

    Observable<List<TaskEntity>> getTasks();
    void saveTasks(List<TaskEntity> tasks);
}
