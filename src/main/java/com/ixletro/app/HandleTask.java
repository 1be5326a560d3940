/*
 * Wraps the service's handle call, which takes a CoinsRewardKey, as a use case emitting an
 * ApiResponse.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class HandleTask extends ServiceUseCase<LineInfoService, CoinsRewardKey, ApiResponse> {
    @Inject
    HandleTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(CoinsRewardKey... params) {
        // Only the first key is used; an empty array throws ArrayIndexOutOfBoundsException.
        return this.getService().handle(params[0]);
    }
}
