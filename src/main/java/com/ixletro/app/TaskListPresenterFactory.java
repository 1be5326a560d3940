/*
 * Builds TaskListPresenter instances from a use-case provider and an OrderMapper provider. get()
 * and the instance newInstance() create a new presenter on every call, while the static
 * newInstance() accepts dependencies the caller already has.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class TaskListPresenterFactory implements Factory
{
    private Provider<UseCase<Object, List<OrderSource>>> useCaseProvider;
    private Provider<OrderMapper> mapperProvider;
    
    public TaskListPresenterFactory(final Provider<UseCase<Object, List<OrderSource>>> useCaseProvider, final Provider<OrderMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public TaskListPresenter newInstance() {
        // Both providers are queried at each call rather than once up front.
        return new TaskListPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static TaskListPresenter newInstance(final UseCase<Object, List<OrderSource>> useCase, final OrderMapper taskMapper) {
        return new TaskListPresenter(useCase, taskMapper);
    }
}
