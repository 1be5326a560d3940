package com.ixletro.app;

import javax.inject.Inject;

public class ApplyTask extends ServiceUseCase<LineInfoService, ApplyRequest, ApiResponse> {

    @Inject
    ApplyTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected deu<ApiResponse> buildUseCaseObservable(ApplyRequest... params) {
        return getService().apply(params[0]);
    }
}
