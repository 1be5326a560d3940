/*
 * Stores user data in DiskCacheImpl. Tasks use one fixed key with a one-day expiry. The vip entity
 * uses a key that includes the current user id, so each user's vip record is kept apart. Writes
 * run in the background and failures are dropped.
 */
package com.ixletro.app;

import com.ixletro.app.common.cache.DiskCache;
import com.ixletro.app.data.cache.DiskCacheImpl;
import com.ixletro.app.data.entity.user.TaskEntity;
import com.ixletro.app.data.entity.user.VipEntity;
import com.ixletro.app.data.utils.UserManager;

import java.util.List;

import javax.inject.Inject;
import rx.Observable;

public class UserCacheImpl implements UserCache {
    private DiskCacheImpl diskCache;

    @Inject
    UserCacheImpl(DiskCacheImpl diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public void saveVip(VipEntity entity) {
        // As in saveTasks, a failed write is dropped instead of reaching RxJava's global
        // error handler.
        diskCache.putAsync(vipKey(), entity).onErrorResumeNext(UserCacheImpl::onTasksError).subscribe();
    }

    @Override
    public Observable<List<TaskEntity>> getTasks() {
        // Expires after a day, while the config and test target caches use a week.
        return diskCache.getListAsync("user_task", TaskEntity.class, DiskCache.ExpiryPolicy.Day);
    }

    private static Observable onTasksError(Throwable e) {
        return Observable.empty();
    }

    /**
     * Must use the same key as getTasks. Because the key has no user id, the task list is shared
     * across users.
     */
    @Override
    public void saveTasks(List<TaskEntity> tasks) {
        diskCache.putAsync("user_task", tasks).onErrorResumeNext(UserCacheImpl::onTasksError).subscribe();
    }

    /**
     * The key is built from the user id at call time. Example: user id 42 gives "user_vip42".
     */
    private String vipKey() {
        return "user_vip" + UserManager.obtainInstance().getUserId();
    }
}
