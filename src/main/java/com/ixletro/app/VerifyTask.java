/*
 * Wraps the service's verify call as a use case that takes a String and emits an ApiResponse.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class VerifyTask extends ServiceUseCase<LineInfoService, String, ApiResponse> {

    @Inject
    VerifyTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(String... params) {
        // Only params[0] is read, and an empty array throws ArrayIndexOutOfBoundsException.
        return getService().verify(params[0]);
    }
}
