/*
 * Stores config data in DiskCacheImpl under fixed keys, one for each kind of value. Each getter
 * reads its key back with a one-week expiry. Each save writes in the background and drops any
 * failure through an error handler that returns empty.
 */
package com.ixletro.app;

import com.ixletro.app.common.cache.DiskCache;
import com.ixletro.app.data.cache.DiskCacheImpl;
import com.ixletro.app.data.entity.general.AnimationConfigEntity;
import com.ixletro.app.data.entity.general.BannerEntity;
import com.ixletro.app.data.entity.general.LocationEntity;

import java.util.List;

import rx.Observable;

import javax.inject.Inject;

public class ConfigCacheImpl implements ConfigCache {
    private DiskCacheImpl diskCache;

    @Inject
    ConfigCacheImpl(DiskCacheImpl diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public Observable<List<BannerEntity>> getBanners() {
        // Reads must use the same key as saveBanners. A different key or expiry here would make
        // saved banners unreachable.
        return diskCache.getListAsync("banner", BannerEntity.class, DiskCache.ExpiryPolicy.Week);
    }

    /**
     * Turns a failed write into an empty, completed stream. This matters because the argument-free
     * subscribe in saveBanners has no error callback, and RxJava 1 would throw if an error reached
     * it.
     */
    private static Observable onBannerError(Throwable e) {
        return Observable.empty();
    }

    @Override
    public void saveBanners(List<BannerEntity> banners) {
        // subscribe() starts the write and ignores the result, so callers cannot tell when it
        // finishes or whether it failed.
        diskCache.putAsync("banner", banners).onErrorResumeNext(ConfigCacheImpl::onBannerError).subscribe();
    }

    @Override
    public Observable<LocationEntity> getLocation() {
        return diskCache.getAsync("location", LocationEntity.class, DiskCache.ExpiryPolicy.Week);
    }

    private static Observable onLocationError(Throwable e) {
        return Observable.empty();
    }

    @Override
    public void saveLocation(LocationEntity entity) {
        diskCache.putAsync("location", entity)
                .onErrorResumeNext(ConfigCacheImpl::onLocationError)
                .subscribe();
    }

    @Override
    public Observable<AnimationConfigEntity> getAnimationConfig() {
        // Uses the same key string as saveAnimationConfig, and the two must stay in step.
        return diskCache.getAsync("a_c", AnimationConfigEntity.class, DiskCache.ExpiryPolicy.Week);
    }

    private static Observable onAnimationError(Throwable e) {
        return Observable.empty();
    }

    @Override
    public void saveAnimationConfig(AnimationConfigEntity entity) {
        diskCache.putAsync("a_c", entity)
                .onErrorResumeNext(ConfigCacheImpl::onAnimationError)
                .subscribe();
    }
}
