/*
 * Wraps the service's verifyEmail call as a use case that takes an EmailBindingModel and emits an
 * ApiResponse.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class VerifyEmailTask extends ServiceUseCase<LineInfoService, EmailBindingModel, ApiResponse> {

    @Inject
    VerifyEmailTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(EmailBindingModel... params) {
        // Only params[0] is read. Extra models are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return getService().verifyEmail(params[0]);
    }
}
