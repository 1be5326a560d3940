/*
 * Declares app-level info reads and feed actions, each returned as an RxJava 1 Observable so
 * callers compose and subscribe instead of blocking. Because it extends Component2, it can serve
 * as a ComponentPool slot type. FeedDataSource uses it that way, with AppInfoPresenter in its
 * first slot and AppInfoRepository in its second.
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
import rx.Observable;

public interface AppInfoContract extends Component2 {

    Observable<VersionEntity> getVersion();

    Observable<ResponseEntity> fetchMapConfig();

    Observable<List<BannerEntity>> getBanners();

    Observable<NotificationEntity> getNotification();

    Observable<NotificationListEntity> getNotifications(PageRequest feedQuery);

    Observable<ResponseEntity> acknowledge(String feedId);

    Observable<LocationEntity> getLocation();

    Observable<AnimationConfigEntity> getAnimationConfig();

    Observable<ResponseEntity> postAction(FeedQuery query);


}
