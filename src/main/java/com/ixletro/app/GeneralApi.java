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

public interface GeneralApi {

    @GET("version")
    RxStream<VersionEntity> getVersion();

    @GET("notification__need_token")
    RxStream<NotificationListEntity> getNotifications(@Query("page") int page, @Query("size") int size);

    @GET("notification/top__need_token")
    RxStream<NotificationEntity> getTopNotification();

    @GET("notification/count__need_token")
    RxStream<ResponseEntity> getNotificationCount(@Query("lastId") String lastId);

    @FormUrlEncoded
    @POST("feedback__need_token")
    RxStream<ResponseEntity> submitFeedback(@Field("content") String content, @Field("email") String email);

    @GET("config")
    RxStream<List<MapEntity>> getMapConfig();

    @GET("banners")
    RxStream<List<BannerEntity>> getBanners();

    @GET("https://api.ip.la/en?json")
    RxStream<IplaLocation> getIplaLocation();

    @GET("animation")
    RxStream<AnimationConfigEntity> getAnimationConfig();
}
