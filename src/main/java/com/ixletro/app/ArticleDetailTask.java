/*
 * Wraps the service's getArticleDetail call as a use case that takes a PageRequest and emits an
 * ArticleDetail.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class ArticleDetailTask extends ServiceUseCase<LineInfoService, PageRequest, ArticleDetail> {

    @Inject
    ArticleDetailTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ArticleDetail> buildUseCaseObservable(PageRequest... params) {
        // Only params[0] is read. Extra requests are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return getService().getArticleDetail(params[0]);
    }
}
