/*
 * A singleton Dagger component built from AppModule that exposes five bindings, which the
 * dependent activity, fragment and application components draw on.
 */
package com.ixletro.app;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent2 {
    ThreadExecutor getAdsService();

    SchedulerProvider getAdsRepository();

    LineInfoService getLineInfoService();

    FeedRepositoryContract getLineHandler();

    ApiClient getLineFactory();
}
