/*
 * Retrofit service declarations for the version, notifications, feedback, map config, banners,
 * animation settings and an IP location lookup. Each is an RxJava Observable that runs its request
 * on subscribe. These paths have no leading slash, so they are appended to the base URL's own
 * path.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.general.AnimationConfigEntity;
import com.ixletro.app.data.entity.general.BannerEntity;
import com.ixletro.app.data.entity.general.IplaLocation;
import com.ixletro.app.data.entity.general.MapEntity;
import com.ixletro.app.data.entity.general.NotificationEntity;
import com.ixletro.app.data.entity.general.NotificationListEntity;
import com.ixletro.app.data.entity.general.VersionEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface GeneralApi {

    @GET("version")
    Observable<VersionEntity> getVersion();

    /**
     * page and size are sent as query parameters, so page 2 with size 20 adds page=2&size=20 to
     * the URL.
     */
    @GET("notification__need_token")
    Observable<NotificationListEntity> getNotifications(@Query("page") int page, @Query("size") int size);

    @GET("notification/top__need_token")
    Observable<NotificationEntity> getTopNotification();

    @GET("notification/count__need_token")
    Observable<ResponseEntity> getNotificationCount(@Query("lastId") String lastId);

    @FormUrlEncoded
    @POST("feedback__need_token")
    Observable<ResponseEntity> submitFeedback(@Field("content") String content, @Field("email") String email);

    @GET("config")
    Observable<List<MapEntity>> getMapConfig();

    @GET("banners")
    Observable<List<BannerEntity>> getBanners();

    /**
     * A full URL here takes the place of the base URL, so this call goes to another host than the
     * rest.
     */
    @GET("https://api.ip.la/en?json")
    Observable<IplaLocation> getIplaLocation();

    @GET("animation")
    Observable<AnimationConfigEntity> getAnimationConfig();
}
