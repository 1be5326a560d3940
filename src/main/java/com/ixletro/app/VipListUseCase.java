/*
 * Use case that ignores any arguments to execute and emits the ItemInfo list returned by the API
 * client's fetchVipList.
 */
package com.ixletro.app;

import rx.Observable;

import java.util.List;

import javax.inject.Inject;

public class VipListUseCase extends ServiceUseCase<ApiClient, Object, List<ItemInfo>> {

    @Inject
    VipListUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<List<ItemInfo>> buildUseCaseObservable(Object... params) {
        return getService().fetchVipList();
    }
}
