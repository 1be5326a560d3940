/*
 * Serves general app data as Observables: version, banners, notifications, map and animation
 * config, feedback and the device location. All calls except getLocation go through getPrimary();
 * getLocation uses getSecondary() and converts the reply into a LocationEntity. fetchMapConfig
 * passes the map list to RemoteConfig before answering with a plain success. The constructor
 * registers the instance on RxBus, so a post on the host-change tag calls clearCache on
 * CachedRepository.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.general.AnimationConfigEntity;
import com.ixletro.app.data.entity.general.BannerEntity;
import com.ixletro.app.data.entity.general.IplaLocation;
import com.ixletro.app.data.entity.general.LocationEntity;
import com.ixletro.app.data.entity.general.MapEntity;
import com.ixletro.app.data.entity.general.NotificationEntity;
import com.ixletro.app.data.entity.general.NotificationListEntity;
import com.ixletro.app.data.entity.general.VersionEntity;
import com.ixletro.app.data.utils.RemoteConfig;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;
import rx.functions.Action1;

@Singleton
public class GeneralRepository extends CachedRepository<GeneralApi> implements GeneralContract {
    @Inject
    GeneralRepository() {
        // Registration is what lets onHostChanged receive the bus event; without it the cache
        // would not be cleared when the host changes.
        RxBus.get().register(this);
    }

    /**
     * The host string is not read, so any post on this tag clears the cache.
     */
    @Subscribe(tags = {@Tag("remote_host_changed2")})
    public void onHostChanged(String host) {
        super.clearCache();
    }

    @Override
    public Observable<ResponseEntity> postAction(FeedQuery feedQuery) {
        return getPrimary().submitFeedback(feedQuery.getContent(), feedQuery.getContact());
    }

    @Override
    public Observable<VersionEntity> getVersion() {
        return getPrimary().getVersion();
    }

    @Override
    public Observable<ResponseEntity> fetchMapConfig() {
        // The cast picks the Action1 form for the method reference. Saving runs in doOnNext before
        // the map step, so a subscriber that sees success knows the list has already gone to
        // saveMap; an upstream error skips both steps.
        return getPrimary().getMapConfig()
                .doOnNext((Action1<List<MapEntity>>) RemoteConfig.getInstance()::saveMap)
                .map(GeneralRepository::buildSuccessResponse)
                ;
    }

    /**
     * Discards the list and returns a fresh success response.
     */
    private static ResponseEntity buildSuccessResponse(List<MapEntity> entities) {
        return ResponseEntity.success();
    }

    @Override
    public Observable<NotificationListEntity> getNotifications(PageRequest request) {
        return getPrimary().getNotifications(request.getPage(), request.getSize());
    }

    @Override
    public Observable<ResponseEntity> acknowledge(String id) {
        // Sends the id to getNotificationCount and returns its response unchanged.
        return getPrimary().getNotificationCount(id);
    }

    @Override
    public Observable<List<BannerEntity>> getBanners() {
        return getPrimary().getBanners();
    }

    @Override
    public Observable<NotificationEntity> getNotification() {
        return getPrimary().getTopNotification();
    }

    @Override
    public Observable<LocationEntity> getLocation() {
        // doOnError only logs the error; the error still reaches the subscriber.
        return getSecondary().getIplaLocation()
                .map(GeneralRepository::toLocationEntity)
                .doOnError(GeneralRepository::logError);
    }

    /**
     * Never returns null: a null reply gives an empty entity, and a null location gives one with
     * only the IP set. Latitude and longitude are parsed in turn inside one try, so with latitude
     * "31.5" and longitude "x" latitude becomes 31.5 and longitude stays unset; a null string also
     * lands in the catch.
     */
    private static LocationEntity toLocationEntity(IplaLocation original) {
        LocationEntity locationEntity = new LocationEntity();
        if (original != null) {
            locationEntity.setIp(original.getIp());
            if (original.getLocation() != null) {
                IplaLocation.Location location = original.getLocation();
                locationEntity.setCityName(location.getCity());
                locationEntity.setCountryCode(location.getCountryCode());
                locationEntity.setCountryName(location.getCountry());
                locationEntity.setProvince(location.getProvince());
                try {
                    locationEntity.setLatitude(Float.parseFloat(location.getLatitude()));
                    locationEntity.setLongitude(Float.parseFloat(location.getLongitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return locationEntity;
    }

    private static void logError(Throwable throwable) {
        Logger.logDebug(throwable.toString());
    }

    @Override
    public Observable<AnimationConfigEntity> getAnimationConfig() {
        return getPrimary().getAnimationConfig();
    }
}
