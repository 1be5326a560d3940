/*
 * Exposes a set of read and write calls as Observables by forwarding each one to the delegate
 * returned by getFirst(). Most results are passed back untouched. Three streams also push each
 * emitted value through doOnNext into save methods on getCache(), and the location stream saves
 * into RemoteConfig as well. Those saves run only after something subscribes and a value is
 * emitted, so an upstream error or an unsubscribed Observable stores nothing.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.general.AnimationConfigEntity;
import com.ixletro.app.data.entity.general.BannerEntity;
import com.ixletro.app.data.entity.general.LocationEntity;
import com.ixletro.app.data.entity.general.NotificationEntity;
import com.ixletro.app.data.entity.general.NotificationListEntity;
import com.ixletro.app.data.entity.general.VersionEntity;
import com.ixletro.app.data.utils.RemoteConfig;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;

@Singleton
class AppInfoPresenter extends DualComponent<GeneralContract, ConfigCache> implements AppInfoContract {

    /**
     * The two arguments are passed to DualComponent in the same order as its type parameters,
     * GeneralContract then ConfigCache.
     */
    @Inject
    AppInfoPresenter(GeneralContract general,ConfigCache input) {
        super(general,input);
    }

    /**
     * This method and the next ones up to getNotification only forward to getFirst(), adding no
     * caching or transformation.
     */
    @Override
    public Observable<ResponseEntity> postAction(FeedQuery query) {
        return getFirst().postAction(query);
    }

    @Override
    public Observable<VersionEntity> getVersion() {
        return getFirst().getVersion();
    }

    @Override
    public Observable<ResponseEntity> fetchMapConfig() {
        return getFirst().fetchMapConfig();
    }

    @Override
    public Observable<NotificationListEntity> getNotifications(PageRequest request) {
        return getFirst().getNotifications(request);
    }

    @Override
    public Observable<ResponseEntity> acknowledge(String id) {
        return getFirst().acknowledge(id);
    }

    @Override
    public Observable<List<BannerEntity>> getBanners() {
        // doOnNext runs saveBanners on each emitted list before subscribers receive it. If the
        // save throws, RxJava sends that error to the subscriber's onError, and the list is not
        // delivered.
        return getFirst().getBanners().doOnNext(getCache()::saveBanners);
    }

    @Override
    public Observable<NotificationEntity> getNotification() {
        return getFirst().getNotification();
    }

    @Override
    public Observable<LocationEntity> getLocation() {
        // Both bound method references are built when getLocation() is called, so getCache() and
        // RemoteConfig.getInstance() run before any value arrives. The cache save is
        // chained ahead of the RemoteConfig save.
        return getFirst().getLocation().doOnNext(getCache()::saveLocation).doOnNext(RemoteConfig.getInstance()::saveLocation);
    }

    @Override
    public Observable<AnimationConfigEntity> getAnimationConfig() {
        // The animation config is stored the same way as banners, so a failed save surfaces as an
        // error on this stream.
        return getFirst().getAnimationConfig().doOnNext(getCache()::saveAnimationConfig);
    }
}
