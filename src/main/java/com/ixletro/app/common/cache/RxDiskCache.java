/*
 * Wraps DiskCache reads and writes in RxJava 1 Observables that run on the io scheduler, alongside
 * synchronous variants that call DiskCache directly on the caller's thread. Each async method
 * creates an Observable whose subscription runs the matching sync call. A null or empty result
 * becomes onError with NullPointerException.
 */
package com.ixletro.app.common.cache;

import android.content.Context;
import android.text.TextUtils;

import rx.Subscriber;
import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.List;

public class RxDiskCache {
    private DiskCache diskCache;

    public RxDiskCache() {
        diskCache = new DiskCache();
    }

    public RxDiskCache(Context context) {
        diskCache = new DiskCache(context);
    }

    public Observable<String> putAsync(String key, Object object) {
        // onErrorReturn maps any failure, including a failed write, to the empty string from
        // errorMessage, so subscribers to putAsync see "" instead of an error.
        return Observable.<String>create(emitter -> subscribePut(key, object, emitter)).subscribeOn(Schedulers.io()).onErrorReturn(e -> errorMessage(e));
    }

    private void subscribePut(String key, Object object, Subscriber emitter) {
        String result = putSync(key, object);
        if (!TextUtils.isEmpty(result)) {
            emitter.onNext(result);
            emitter.onCompleted();
        } else {
            emitter.onError(new NullPointerException());
        }
    }

    public String putSync(String key, Object value) {
        return diskCache.put(key, value);
    }

    public <T> Observable<T> getAsync(String key, Class<T> tClass, DiskCache.ExpiryPolicy policy) {
        // Unlike putAsync, a miss or an expired entry reaches the subscriber as onError with
        // NullPointerException.
        return Observable.<T>create(emitter -> subscribeGet(key, tClass, policy, emitter)).subscribeOn(Schedulers.io());
    }

    private void subscribeGet(String key, Class tClass, DiskCache.ExpiryPolicy policy, Subscriber emitter) {
        Object object = getSync(key, tClass, policy);
        if (object != null) {
            emitter.onNext(object);
            emitter.onCompleted();
        } else {
            emitter.onError(new NullPointerException());
        }
    }

    public <T> Observable<List<T>> getListAsync(String key, Class<T> tClass, DiskCache.ExpiryPolicy policy) {
        return Observable.<List<T>>create(emitter -> subscribeGetList(key, tClass, policy, emitter)).subscribeOn(Schedulers.io());
    }

    private void subscribeGetList(String key, Class tClass, DiskCache.ExpiryPolicy policy, Subscriber emitter) {
        List object = getListSync(key, tClass, policy);
        if (object != null) {
            emitter.onNext(object);
            emitter.onCompleted();
        } else {
            emitter.onError(new NullPointerException());
        }
    }

    /**
     * Runs on the calling thread and blocks while another call holds this instance's DiskCache
     * lock.
     */
    public <T> T getSync(String key, Class<T> tClass, DiskCache.ExpiryPolicy policy) {
        return diskCache.getWithPolicy(key, tClass, policy);
    }

    public <T> List<T> getListSync(String key, Class<T> tClass, DiskCache.ExpiryPolicy policy) {
        return diskCache.getList(key, tClass, policy);
    }

    private static String errorMessage(Throwable e) {
        return "";
    }

}
