package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.general.AnimationConfigEntity;
import com.ixletro.app.data.entity.general.BannerEntity;
import com.ixletro.app.data.entity.general.LocationEntity;
import com.ixletro.app.data.entity.general.NotificationEntity;
import com.ixletro.app.data.entity.general.NotificationListEntity;
import com.ixletro.app.data.entity.general.VersionEntity;

import java.util.List;

/**
 * Shared by AppInfoPresenter and AppInfoRepository, so FeedDataSource can hold both as
 * AppInfoContract. In the repository, only banners, location and animation config read
 * ConfigCache.
 */
public interface AppInfoContract extends Component2 {

    deu<VersionEntity> buildPrimaryRetrofit();

    deu<ResponseEntity> buildSecondaryRetrofit();

    deu<List<BannerEntity>> newRetrofitBuilder();

    deu<NotificationEntity> getNotification();

    /**
     * The parameter is named query in AppInfoRepository. Only its position binds callers.
     */
    deu<NotificationListEntity> getNotifications(PageRequest feedQuery);

    deu<ResponseEntity> acknowledge(String feedId);

    deu<LocationEntity> getLocation();

    deu<AnimationConfigEntity> getAnimationConfig();

    deu<ResponseEntity> postAction(FeedQuery query);


}
