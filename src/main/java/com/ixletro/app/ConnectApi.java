/*
 * Retrofit service declarations for the connection lines, test targets, line secret, current line,
 * share code, traffic plans, traffic reports and orders. Each method returns an RxJava Observable,
 * and Retrofit makes the HTTP call only when that Observable is subscribed. Every path starts with
 * a slash, so Retrofit resolves it against the host root of the base URL and drops any path in the
 * base URL. Every POST method is form-encoded, and each parameter is sent as the field named in
 * its annotation.
 */
package com.ixletro.app;

import com.alibaba.fastjson.JSONObject;
import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.connect.CodeEntity;
import com.ixletro.app.data.entity.connect.LineEntity;
import com.ixletro.app.data.entity.connect.TestTargetEntity;
import com.ixletro.app.data.entity.connect.TrafficEntity;
import com.ixletro.app.data.entity.connect.TrafficPlanEntity;
import com.ixletro.app.data.entity.user.OrderEntity;

import java.util.List;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Connect Api
 */

public interface ConnectApi {

    @GET("/connect/lines")
    Observable<List<LineEntity>> getLines();

    @GET("/connect/test__need_token")
    Observable<List<TestTargetEntity>> getTestTargets();

    @GET("/connect/line/secret__need_token")
    Observable<JSONObject> getLineSecret();

    @GET("/connect/line__need_token")
    Observable<LineEntity> getCurrentLine();

    /**
     * Sends lineId as a form field to the same path that getCurrentLine reads with GET.
     */
    @FormUrlEncoded
    @POST("/connect/line__need_token")
    Observable<ResponseEntity> selectLine(@Field("lineId") String lineId);

    @GET("/connect/code/ss__need_token")
    Observable<CodeEntity> getSsCode();

    @GET("/traffic/plans")
    Observable<List<TrafficPlanEntity>> getTrafficPlans();

    @GET("/traffic/current__need_token")
    Observable<TrafficEntity> getCurrentTraffic();

    @FormUrlEncoded
    @POST("/traffic/order__need_token")
    Observable<OrderEntity> createOrder(@Field("planId") int planId, @Field("price") String price
            , @Field("type") int type, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("/traffic/update__need_token")
    Observable<ResponseEntity> updateTraffic(@Field("l") String line, @Field("f") long f
            , @Field("d") long d, @Field("pf") long peakFlow);

    /**
     * This posts to the same path that getCurrentTraffic reads, and the reply is parsed as a
     * TrafficEntity, not as a ResponseEntity like the other updates.
     */
    @FormUrlEncoded
    @POST("/traffic/current__need_token")
    Observable<TrafficEntity> reportTraffic(@Field("f") long flow, @Field("d") long duration, @Field("pf") long peakFlow);

    @FormUrlEncoded
    @POST("/traffic/plan__need_token")
    Observable<ResponseEntity> reportPlanPurchase(@Field("planId") int planId, @Field("orderId") int orderId,
                                                @Field("price") String price, @Field("purchaseNo") String purchaseNo,
                                                @Field("purchasePrice") String purchasePrice);

    @FormUrlEncoded
    @POST("/traffic/order/update__need_token")
    Observable<ResponseEntity> updateOrder(@Field("orderId") String orderId, @Field("status") int status,
                                         @Field("purchaseNo") String purchaseNo, @Field("purchasePrice") String purchasePrice);
}
