package com.ixletro.app;

import javax.inject.Inject;

public class ApplyTask extends ServiceUseCase<LineInfoService, ApplyRequest, ApiResponse> {
    @Inject
    ApplyTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(ApplyRequest... params) {
        return this.getService().apply(params[0]);
    }
}
