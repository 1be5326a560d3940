/*
 * SchedulerProvider whose getScheduler returns RxAndroid's main-thread scheduler, so work
 * scheduled through it runs on the Android UI thread.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import javax.inject.Singleton;

@Singleton
public class DefaultConfigProvider implements SchedulerProvider {

    @Inject
    public DefaultConfigProvider() {
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
