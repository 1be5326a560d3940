/*
 * Builds the ApiResponse observable from LineInfoService.submit for a single string parameter; the
 * injected executor and scheduler go unchanged to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class UserTicketCloseTask extends ServiceUseCase<LineInfoService, String, ApiResponse> {

    @Inject
    UserTicketCloseTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(String... params) {
        // Only the first parameter is sent and any others are ignored; calling with no parameters
        // throws ArrayIndexOutOfBoundsException.
        return getService().submit(params[0]);
    }
}
