/*
 * Runs the service's write call for a PageRequest as a use case that emits a CoinsLogListModel.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class WriteTask extends ServiceUseCase<LineInfoService, PageRequest, CoinsLogListModel> {
    @Inject
    WriteTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<CoinsLogListModel> buildUseCaseObservable(PageRequest... params) {
        // Only the first request is used; extra ones are ignored and none at all throws.
        return this.getService().write(params[0]);
    }
}
