/*
 * Use case whose observable comes from LineInfoService.executeVipUpdate() and emits an
 * ApiResponse; the thread executor and scheduler provider go unchanged to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserVipUpdateDoneRequest extends ServiceUseCase<LineInfoService, Object, ApiResponse> {

    @Inject
    UserVipUpdateDoneRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Params are ignored entirely, because the service call takes no arguments.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(Object... params) {
        // The service method runs again on every build, so each build gets its own observable.
        return getService().executeVipUpdate();
    }
}
