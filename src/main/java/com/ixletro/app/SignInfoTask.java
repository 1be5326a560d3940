/*
 * Wraps the service's parameterless getSignInfo call as a use case that emits a SignInfo.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class SignInfoTask extends ServiceUseCase<LineInfoService, Object, SignInfo> {

    @Inject
    SignInfoTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<SignInfo> buildUseCaseObservable(Object... params) {
        // The params array is never read, so callers may pass no arguments at all.
        return getService().getSignInfo();
    }
}
