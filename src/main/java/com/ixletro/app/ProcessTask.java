/*
 * Runs the service's process call, which takes a CoinsPlanExchangeKey, as a use case emitting an
 * ApiResponse.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class ProcessTask extends ServiceUseCase<LineInfoService, CoinsPlanExchangeKey, ApiResponse> {
    @Inject
    ProcessTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(CoinsPlanExchangeKey... params) {
        // Only the first key is forwarded; extra keys are dropped and an empty array throws.
        return this.getService().process(params[0]);
    }
}
