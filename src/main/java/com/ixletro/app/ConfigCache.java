/*
 * Cache contract for banners, location and animation config. Reads return Observables, and each
 * save takes the full value to store.
 */
package com.ixletro.app;

import com.ixletro.app.data.cache.CacheMarker;
import com.ixletro.app.data.entity.general.AnimationConfigEntity;
import com.ixletro.app.data.entity.general.BannerEntity;
import com.ixletro.app.data.entity.general.LocationEntity;

import java.util.List;

import rx.Observable;

public interface ConfigCache extends CacheMarker {
    Observable<List<BannerEntity>> getBanners();
    void saveBanners(List<BannerEntity> banners);

    Observable<LocationEntity> getLocation();
    void saveLocation(LocationEntity entity);

    Observable<AnimationConfigEntity> getAnimationConfig();
    void saveAnimationConfig(AnimationConfigEntity entity);
}
