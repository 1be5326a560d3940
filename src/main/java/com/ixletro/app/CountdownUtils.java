package com.ixletro.app;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Second-by-second countdowns on the main thread.
 */
public class CountdownUtils {

    private CountdownUtils() {
    }

    /**
     * Emits the seconds left, from seconds down to 1, one a second (the first at once), then
     * completes.
     */
    public static Observable<Integer> countdown(int seconds) {
        int total = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total)
                .map(tick -> total - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
