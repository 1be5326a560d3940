package com.ixletro.app;

import javax.inject.Inject;

public class SubmitTask extends ServiceUseCase<LineInfoService, String, ApiResponse> {

    @Inject
    SubmitTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is forwarded. No arguments throws ArrayIndexOutOfBoundsException, and extras
     * are ignored.
     */
    @Override
    protected deu<ApiResponse> buildUseCaseObservable(String... params) {
        return getService().submit(params[0]);
    }
}
