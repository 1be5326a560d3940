/*
 * Use case that ignores its arguments and emits the AppInfo returned by the API client's
 * fetchStatus.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class StatusUseCase extends ServiceUseCase<ApiClient, Object, AppInfo> {

    @Inject
    StatusUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<AppInfo> buildUseCaseObservable(Object... params) {
        return getService().fetchStatus();
    }
}
