package com.ixletro.app;

import javax.inject.Inject;

public class FetchByKeyTask extends ServiceUseCase<ApiClient, KeyRequest, ApiResponse> {
    @Inject
    FetchByKeyTask(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(apiClient, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(KeyRequest... params) {
        return this.getService().fetchByKey(params[0]);
    }
}
