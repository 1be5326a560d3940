/*
 * Use case that sends the first OrderRequest to the API client's fetchArticle and emits the
 * ArticleModel; extra arguments are ignored, and none causes an exception.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class OrderUseCase extends ServiceUseCase<ApiClient, OrderRequest, ArticleModel> {

    @Inject
    OrderUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<ArticleModel> buildUseCaseObservable(OrderRequest... params) {
        return getService().fetchArticle(params[0]);
    }
}
