/*
 * Wraps the service's bindEmail call as a use case that takes an EmailBindingModel and emits an
 * ApiResponse.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class BindEmailTask extends ServiceUseCase<LineInfoService, EmailBindingModel, ApiResponse> {

    @Inject
    BindEmailTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(EmailBindingModel... params) {
        // Only params[0] is used. Extra models are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return getService().bindEmail(params[0]);
    }
}
