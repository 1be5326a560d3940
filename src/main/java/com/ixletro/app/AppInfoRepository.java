/*
 * Implements AppInfoContract on top of CacheHolder. Banners, location and animation config are
 * read from the injected ConfigCache through getCache. GeneralApiImplFactory builds this class,
 * and FeedDataSource holds it as its second slot.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.general.AnimationConfigEntity;
import com.ixletro.app.data.entity.general.BannerEntity;
import com.ixletro.app.data.entity.general.LocationEntity;
import com.ixletro.app.data.entity.general.NotificationEntity;
import com.ixletro.app.data.entity.general.NotificationListEntity;
import com.ixletro.app.data.entity.general.VersionEntity;

import java.util.List;

import javax.inject.Inject;
import rx.Observable;

public class AppInfoRepository extends CacheHolder<ConfigCache> implements AppInfoContract {

    /**
     * This constructor is protected, but GeneralApiImplFactory can still call it because both
     * classes share the package; the ConfigCache comes from that factory's provider.
     */
    @Inject
    protected AppInfoRepository(ConfigCache configCache) {
        super(configCache);
    }

    @Override
    public Observable<VersionEntity> getVersion() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> fetchMapConfig() {
        return null;
    }

    @Override
    public Observable<List<BannerEntity>> getBanners() {
        // Returns the cache's Observable unchanged, so ConfigCache alone decides when and what it
        // emits; no remote request is made here.
        return getCache().getBanners();
    }

    @Override
    public Observable<NotificationEntity> getNotification() {
        return null;
    }

    @Override
    public Observable<NotificationListEntity> getNotifications(PageRequest query) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> acknowledge(String feedId) {
        return null;
    }

    @Override
    public Observable<LocationEntity> getLocation() {
        // Same pass-through as getBanners: the location comes straight from ConfigCache.
        return getCache().getLocation();
    }

    @Override
    public Observable<AnimationConfigEntity> getAnimationConfig() {
        // Same pass-through as getBanners: the animation config comes from ConfigCache with no
        // transformation.
        return getCache().getAnimationConfig();
    }

    @Override
    public Observable<ResponseEntity> postAction(FeedQuery action) {
        return null;
    }

}
