/*
 * Use case whose observable comes from LineInfoService.getVipUpdateInfo() and emits a ThemeOption;
 * the thread executor and scheduler provider go unchanged to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserVipUpdateInfoRequest extends ServiceUseCase<LineInfoService, Object, ThemeOption> {

    @Inject
    UserVipUpdateInfoRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Params are ignored entirely, because the service call takes no arguments.
     */
    @Override
    protected Observable<ThemeOption> buildUseCaseObservable(Object... params) {
        // The service method runs again on every build, so each build gets its own observable.
        return getService().getVipUpdateInfo();
    }
}
