/*
 * Use case that ignores any arguments passed to execute and emits the ClientItem list from the API
 * client's fetchItemList.
 */
package com.ixletro.app;

import rx.Observable;

import java.util.List;

import javax.inject.Inject;

public class ItemListUseCase extends ServiceUseCase<ApiClient, Object, List<ClientItem>> {

    @Inject
    ItemListUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<List<ClientItem>> buildUseCaseObservable(Object... params) {
        return getService().fetchItemList();
    }
}
