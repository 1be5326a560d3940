/*
 * Wraps the API client's no-argument fetchDefault call as a use case emitting an ItemInfo.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class FetchDefaultTask extends ServiceUseCase<ApiClient, Object, ItemInfo> {
    @Inject
    FetchDefaultTask(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(apiClient, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ItemInfo> buildUseCaseObservable(Object... params) {
        // Whatever params are passed are ignored.
        return this.getService().fetchDefault();
    }
}
