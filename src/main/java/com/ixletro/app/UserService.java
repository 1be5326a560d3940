package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.user.CoinsInfoEntity;
import com.ixletro.app.data.entity.user.CoinsLogListEntity;
import com.ixletro.app.data.entity.user.CoinsVipPlanEntity;
import com.ixletro.app.data.entity.user.DailyLuckyEntity;
import com.ixletro.app.data.entity.user.DailyLuckyLogListEntity;
import com.ixletro.app.data.entity.user.GiftListEntity;
import com.ixletro.app.data.entity.user.OrderEntity;
import com.ixletro.app.data.entity.user.OrderListEntity;
import com.ixletro.app.data.entity.user.PlatformEntity;
import com.ixletro.app.data.entity.user.SignInfoEntity;
import com.ixletro.app.data.entity.user.TaskEntity;
import com.ixletro.app.data.entity.user.TicketEntity;
import com.ixletro.app.data.entity.user.TicketTypeEntity;
import com.ixletro.app.data.entity.user.UserEntity;
import com.ixletro.app.data.entity.user.VipEntity;
import com.ixletro.app.data.entity.user.VipPlanEntity;
import com.ixletro.app.data.entity.user.VipPlanUpdateEntity;
import com.ixletro.app.data.entity.user.VipRecommendEntity;
import com.ixletro.app.data.entity.user.VipUpdateEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface UserService {
    /**
     * 注册
     *
     * @param userName      用户名
     * @param password      密码
     * @param inviteCode    邀请码
     * @param type          类型
     */
    @FormUrlEncoded
    @POST("/users/signUp")
    Observable<ResponseEntity> signUp(@Field("username") String userName, @Field("password") String password, @Field("inviteCode") String inviteCode, @Field("type") int type);

    /**
     * 按类型登录
     *
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("/users/signIn")
    Observable<UserEntity> signInWithType(@Field("type") int type);

    /**
     * 用户名密码登录
     *
     * @param userName      用户名
     * @param password      密码
     * @param type          类型
     */
    @FormUrlEncoded
    @POST("/users/signIn")
    Observable<UserEntity> signInWithPassword(@Field("username") String userName, @Field("password") String password, @Field("type") int type);

    /**
     * 平台登录
     *
     * @param type            类型
     * @param nickName        用户昵称
     * @param avatar          用户头像
     * @param platformBinding 平台绑定
     * @param platformId      平台绑定id
     * @param platformAccount 平台绑定账户
     */
    @FormUrlEncoded
    @POST("/users/signIn")
    Observable<UserEntity> signInWithPlatform(@Field("type") int type, @Field("nickname") String nickName, @Field("avatar") String avatar, @Field("platformBinding") int platformBinding, @Field("platformId") String platformId, @Field("platformAccount") String platformAccount);

    /**
     * 获取用户信息
     *
     * @param userType      用户类型
     */
    @GET("/users/info__need_token")
    Observable<UserEntity> getUserInfo(@Query("userType") int userType);

    /**
     * 获取会员信息
     */
    @GET("/users/vip__need_token")
    Observable<VipEntity> getVip();

    /**
     * 强制获取会员信息
     */
    @GET("/users/vip/force__need_token")
    Observable<VipEntity> getForceVip();

    /**
     * 领取会员试用
     */
    @POST("/users/vip/trial__need_token")
    Observable<ResponseEntity> trialVip();

    /**
     * 获取会员计划列表
     *
     * @param authorization 类型
     */
    @GET("/users/vip/plans")
    Observable<List<VipPlanEntity>> listVipPlans(@Query("type") int authorization);

    /**
     * 获取会员升级计划
     */
    @GET("/users/vip/update__need_token")
    Observable<VipPlanUpdateEntity> getVipUpdate();

    /**
     * 获取会员升级信息
     */
    @GET("/users/vip/update/info__need_token")
    Observable<VipUpdateEntity> getVipUpdateInfo();

    /**
     * 执行会员升级
     */
    @POST("/users/vip/update/exec__need_token")
    Observable<ResponseEntity> executeVipUpdate();

    /**
     * 获取订单列表
     *
     * @param planId 页码
     * @param size   每页数量
     */
    @GET("/users/orders__need_token")
    Observable<OrderListEntity> listOrders(@Query("page") int planId, @Query("size") int size);

    /**
     * 开通会员
     *
     * @param planId        计划id
     * @param orderId       支付订单
     * @param price         支付金额
     * @param purchaseNo    购买单号
     * @param purchasePrice 购买价格
     */
    @FormUrlEncoded
    @POST("/users/vip__need_token")
    Observable<ResponseEntity> purchaseVip(@Field("planId") int planId, @Field("orderId") int orderId, @Field("price") String price, @Field("purchaseNo") String purchaseNo, @Field("purchasePrice") String purchasePrice);

    /**
     * 升级会员计划
     *
     * @param planId  计划id
     * @param orderId 支付订单
     * @param price   支付金额
     */
    @FormUrlEncoded
    @POST("/users/vip/update__need_token")
    Observable<ResponseEntity> updateVipPlan(@Field("planId") int planId, @Field("orderId") int orderId, @Field("price") String price);

    /**
     * 获取邮箱验证码
     *
     * @param type             验证类型
     * @param email            邮箱
     */
    @GET("/users/verify/email__need_token")
    Observable<ResponseEntity> getEmailVerifyCode(@Query("type") int type, @Query("email") String email);

    /**
     * 邮箱验证码校验
     *
     * @param type        验证类型
     * @param code        验证码
     * @param email       验证email
     */
    @FormUrlEncoded
    @POST("/users/verify/email__need_token")
    Observable<ResponseEntity> verifyEmail(@Field("type") int type, @Field("code") String code, @Field("email") String email);

    /**
     * 创建订单
     *
     * @param planId  计划id
     * @param price   价格
     * @param type    购买方式
     * @param payType 支付方式
     */
    @FormUrlEncoded
    @POST("/users/order__need_token")
    Observable<OrderEntity> createOrder(@Field("planId") int planId, @Field("price") String price, @Field("type") int type, @Field("payType") String payType, @Field("quick") boolean quick);

    /**
     * 查询支付结果
     *
     * @param payType 支付方式
     * @param billId  订单号
     */
    @GET("/pay/query__need_token")
    Observable<OrderEntity> queryPayment(@Query("payType") String payType, @Query("orderNo") String billId);

    /**
     * 强制查询支付结果
     *
     * @param payType 支付方式
     * @param billId  订单号
     */
    @GET("/pay/query/force__need_token")
    Observable<OrderEntity> queryPaymentForce(@Query("payType") String payType, @Query("orderNo") String billId);

    /**
     * 更新订单状态
     *
     * @param orderId       订单id
     * @param status        交易状态
     * @param purchaseNo    购买单号
     * @param purchasePrice 购买价格
     */
    @FormUrlEncoded
    @POST("/users/order/update__need_token")
    Observable<ResponseEntity> updateOrderStatus(@Field("orderId") String orderId, @Field("status") int status, @Field("purchaseNo") String purchaseNo, @Field("purchasePrice") String purchasePrice);

    /**
     * 绑定平台
     *
     * @param type             绑定方式
     * @param force            是否强制绑定
     * @param platformId       平台id
     * @param platformAccount  平台账户
     */
    @FormUrlEncoded
    @POST("/users/platform__need_token")
    Observable<ResponseEntity> bindPlatform(@Field("type") String type, @Field("force") int force, @Field("platformId") String platformId, @Field("platformAccount") String platformAccount);

    /**
     * 获取平台列表
     */
    @GET("/users/platforms__need_token")
    Observable<List<PlatformEntity>> listPlatforms();

    /**
     * 获取积分信息
     */
    @GET("/users/coins__need_token")
    Observable<CoinsInfoEntity> getCoins();

    /**
     * 获取积分日志
     */
    @GET("/users/coins/logs__need_token")
    Observable<CoinsLogListEntity> listCoinsLogs(@Query("page") int page, @Query("size") int size, @Query("payment") String payment);

    /**
     * 获取积分计划
     */
    @GET("/users/coins/plans")
    Observable<List<CoinsVipPlanEntity>> listCoinsPlans();

    /**
     * 领取积分奖励
     *
     * @param type          类型
     * @param coins         积分
     */
    @FormUrlEncoded
    @POST("/users/coins/reward__need_token")
    Observable<ResponseEntity> rewardCoins(@Field("type") int type, @Field("coins") int coins);

    /**
     * 兑换积分计划
     *
     * @param authorization 计划id
     * @param planCount     数量
     */
    @FormUrlEncoded
    @POST("/users/coins/plan__need_token")
    Observable<ResponseEntity> buyCoinsPlan(@Field("id") int authorization, @Field("count") int planCount);

    /**
     * 删除工单
     *
     * @param id            工单id
     */
    @FormUrlEncoded
    @POST("/ticket/del__need_token")
    Observable<ResponseEntity> deleteTicket(@Field("id") String id);

    /**
     * 发布工单信息
     *
     * @param title         标题
     * @param content       内容
     * @param type          类型
     * @param userId        用户id
     * @param deviceId      设备id
     */
    @FormUrlEncoded
    @POST("/ticket/__need_token")
    Observable<ResponseEntity> createTicket(@Field("title") String title, @Field("content") String content, @Field("type") String type, @Field("userId") String userId, @Field("deviceId") String deviceId);

    /**
     * 获取工单信息
     *
     * @param ticketId 工单id
     */
    @GET("/ticket/{id}/info__need_token")
    Observable<TicketEntity> getTicket(@Path("id") String ticketId);

    /**
     * 获取工单列表
     *
     * @param userId   用户id
     * @param deviceId 设备id
     */
    @FormUrlEncoded
    @POST("/ticket/list__need_token")
    Observable<List<TicketEntity>> listTickets(@Field("userId") String userId, @Field("deviceId") String deviceId);

    /**
     * 获取工单回复列表
     *
     * @param ticketId 工单id
     */
    @GET("/ticket/{id}/replies__need_token")
    Observable<List<TicketEntity>> listTicketReplies(@Path("id") String ticketId);

    /**
     * 回复工单
     *
     * @param id       工单id
     * @param content  回复内容
     * @param position 位置
     */
    @FormUrlEncoded
    @POST("/ticket/reply__need_token")
    Observable<ResponseEntity> replyTicket(@Field("id") String id, @Field("content") String content, @Field("position") String position);

    /**
     * 关闭工单
     *
     * @param ticketId 工单id
     */
    @FormUrlEncoded
    @POST("/ticket/close__need_token")
    Observable<ResponseEntity> closeTicket(@Field("id") String ticketId);

    /**
     * 忘记密码
     *
     * @param email          邮箱
     * @param password       新密码
     */
    @FormUrlEncoded
    @POST("/users/forgetPassword")
    Observable<ResponseEntity> forgetPassword(@Field("email") String email, @Field("password") String password);

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param password    新密码
     */
    @FormUrlEncoded
    @POST("/users/updatePassword__need_token")
    Observable<ResponseEntity> updatePassword(@Field("passwordOld") String oldPassword, @Field("password") String password);

    /**
     * 获取会员推荐
     *
     * @param type 会员类型
     */
    @GET("/users/vip/recommend__need_token")
    Observable<List<VipRecommendEntity>> listVipRecommend(@Query("vip") int type);

    /**
     * 绑定Firebase token
     *
     * @param token            token
     */
    @FormUrlEncoded
    @POST("/users/firebase/binding__need_token")
    Observable<ResponseEntity> bindFirebase(@Field("token") String token);

    /**
     * 解绑Firebase token
     *
     * @param token token
     */
    @FormUrlEncoded
    @POST("/users/firebase/unbinding")
    Observable<ResponseEntity> unbindFirebase(@Field("token") String token);


    /**
     * 获取任务列表
     */
    @GET("/users/tasks__need_token")
    Observable<List<TaskEntity>> listTasks();


    /**
     * 获取签到信息
     */
    @GET("/users/sign__need_token")
    Observable<SignInfoEntity> getSignInfo();

    /**
     * 签到
     */
    @POST("/users/sign__need_token")
    Observable<ResponseEntity> signDaily();

    /**
     * 获取幸运信息
     */
    @GET("/users/lucky__need_token")
    Observable<DailyLuckyEntity> getLucky();

    /**
     * 获取幸运记录
     */
    @GET("/users/lucky/logs__need_token")
    Observable<DailyLuckyLogListEntity> listLuckyLogs(@Query("page") int page, @Query("size") int size);


    /**
     * 获取邀请码
     */
    @GET("/users/inviteCode__need_token")
    Observable<ResponseEntity> getInviteCode();

    /**
     * 获取礼物列表
     */
    @GET("/users/gift/list__need_token")
    Observable<GiftListEntity> listGifts(@Query("page") int page, @Query("size") int size, @Query("type") String type);


    /**
     * Sent with the __need_token suffix like the other ticket calls, and takes no parameters.
     */
    @GET("/ticket/types__need_token")
    Observable<List<TicketTypeEntity>> listTicketTypes();

    /**
     * The wire names are the single letters f and d. Both values are sent exactly as the caller
     * formats them.
     */
    @FormUrlEncoded
    @POST("/users/traffic__need_token")
    Observable<ResponseEntity> reportTraffic(@Field("f") String first, @Field("d") String duration);

    /**
     * The gift code is sent under the field name cdkey.
     */
    @FormUrlEncoded
    @POST("/users/gift/consume__need_token")
    Observable<ResponseEntity> consumeGift(@Field("cdkey") String gift);
}
