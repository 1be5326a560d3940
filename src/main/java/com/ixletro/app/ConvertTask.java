/*
 * Turns the service's convert call on an order request into a use case that emits an ArticleModel.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class ConvertTask extends ServiceUseCase<LineInfoService, OrderRequest, ArticleModel> {
    @Inject
    ConvertTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ArticleModel> buildUseCaseObservable(OrderRequest... params) {
        // Only the first request is used; passing none throws ArrayIndexOutOfBoundsException.
        return this.getService().convert(params[0]);
    }
}
