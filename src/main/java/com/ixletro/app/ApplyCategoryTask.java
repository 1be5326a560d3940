/*
 * Wraps the service's getApplyCategory call as a use case that takes an ApplyRequest and emits a
 * CategoryModel.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class ApplyCategoryTask extends ServiceUseCase<LineInfoService, ApplyRequest, CategoryModel> {

    @Inject
    ApplyCategoryTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<CategoryModel> buildUseCaseObservable(ApplyRequest... params) {
        // Only params[0] is read. Extra requests are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return getService().getApplyCategory(params[0]);
    }
}
