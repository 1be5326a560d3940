/*
 * Wraps the service's resolve call, which takes a CheckOrderKey, as a use case emitting an
 * ArticleModel.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class ResolveTask extends ServiceUseCase<LineInfoService, CheckOrderKey, ArticleModel> {
    @Inject
    ResolveTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ArticleModel> buildUseCaseObservable(CheckOrderKey... params) {
        // Only the first key is used; passing none throws ArrayIndexOutOfBoundsException.
        return this.getService().resolve(params[0]);
    }
}
