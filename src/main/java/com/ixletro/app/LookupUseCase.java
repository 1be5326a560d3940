/*
 * Use case that passes the first string argument to the API client's lookup and emits the
 * SecretModel it returns; execute needs at least one argument.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class LookupUseCase extends ServiceUseCase<ApiClient, String, SecretModel> {

    @Inject
    LookupUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<SecretModel> buildUseCaseObservable(String... params) {
        return getService().lookup(params[0]);
    }
}
