/*
 * Wraps the service's parameterless getCategory call as a use case that emits a CategoryModel.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class CategoryTask extends ServiceUseCase<LineInfoService, Object, CategoryModel> {

    @Inject
    CategoryTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<CategoryModel> buildUseCaseObservable(Object... params) {
        // The params array is never read, so callers may pass nothing, including an empty array.
        return getService().getCategory();
    }
}
