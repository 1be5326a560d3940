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

/**
 * Every call goes to getFirst(). Only banners, location and animation config also pass a
 * getCache() save method to O00000Oo.
 */
@Singleton
class AppInfoPresenter extends DualComponent<GeneralContract, ConfigCache> implements AppInfoContract {

    @Inject
    AppInfoPresenter(GeneralContract general,ConfigCache input) {
        super(general,input);
    }

    @Override
    public deu<ResponseEntity> postAction(FeedQuery query) {
        return getFirst().postAction(query);
    }

    @Override
    public deu<VersionEntity> buildPrimaryRetrofit() {
        return getFirst().buildPrimaryRetrofit();
    }

    @Override
    public deu<ResponseEntity> buildSecondaryRetrofit() {
        return getFirst().buildSecondaryRetrofit();
    }

    @Override
    public deu<NotificationListEntity> getNotifications(PageRequest request) {
        return getFirst().getNotifications(request);
    }

    @Override
    public deu<ResponseEntity> acknowledge(String id) {
        return getFirst().acknowledge(id);
    }

    @Override
    public deu<List<BannerEntity>> newRetrofitBuilder() {
        // Despite its name, this returns the banner list from getBanners(). Callers depend on the
        // List<BannerEntity> type.
        return getFirst().getBanners().O00000Oo(getCache()::saveBanners);
    }

    @Override
    public deu<NotificationEntity> getNotification() {
        return getFirst().getNotification();
    }

    @Override
    public deu<LocationEntity> getLocation() {
        // Both bound method references are built when getLocation() is called, so getCache() and
        // RemoteConfig.INSTANCE.getInstance() run before any value arrives. The cache save is
        // chained ahead of the RemoteConfig save.
        return getFirst().getLocation().O00000Oo(getCache()::saveLocation).O00000Oo(RemoteConfig.INSTANCE.getInstance()::saveLocation);
    }

    @Override
    public deu<AnimationConfigEntity> getAnimationConfig() {
        return getFirst().getAnimationConfig().O00000Oo(getCache()::saveAnimationConfig);
    }
}
