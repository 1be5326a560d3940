/*
 * Maps user actions onto calls made through getPrimary() and returns each reply as an Observable:
 * sign-in and sign-up, VIP plans and orders, coins, gifts, tickets, email binding and push tokens.
 * Many methods unpack a request object into plain arguments. A few read the current user's name,
 * password, type, ids or VIP id from UserManager at call time, so they depend on that state being
 * set. Instances come either from Dagger or from getInstance, and each registers on RxBus so that
 * a host change clears the cache.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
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
import com.ixletro.app.data.utils.UserManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;

@Singleton
public class UserRepository extends CachedRepository<UserService> implements UserContract {
    /**
     * Cache for getInstance only; the constructor does not set it, so repositories built by the
     * Dagger factory are separate objects from this one.
     */
    private static UserRepository instance;

    /**
     * Builds the repository on the first call and returns that same object afterwards; the first
     * call also registers it on RxBus through the constructor.
     */
    public static UserRepository getInstance() {
        UserRepository userRepository = instance;
        if (userRepository != null) {
            return userRepository;
        } else {
            userRepository = new UserRepository();
            instance = userRepository;
            return userRepository;
        }
    }

    @Inject
    UserRepository() {
        // Subscribes onHostChanged; every instance, whether from getInstance or Dagger, registers
        // on its own.
        RxBus.get().register(this);
    }

    @Subscribe(tags = {@Tag("remote_host_changed2")})
    public void onHostChanged(String host) {
        super.clearCache();
    }

    @Override
    public Observable<UserEntity> fetchUser(ApplyRequest request) {
        // Type 11 goes to signInWithPlatform with the profile and token fields, type 1 sends only
        // the type, and every other type uses account and password. For example, type 2 takes the
        // default branch, which is the same call fetchCurrentUser makes.
        switch (request.getType()) {
            case 11: {
                // isBound is sent as 1 when true and 0 when false; the type is passed along even
                // though this branch only runs for 11.
                return getPrimary().signInWithPlatform(request.getType(),
                        request.getNickname(),
                        request.getAvatar(),
                        request.isBound() ? 1 : 0,
                        request.getOpenId(),
                        request.getAccessToken());
            }

            case 1: {
                return getPrimary().signInWithType(request.getType());
            }

            default:
                return getPrimary().signInWithPassword(
                        request.getAccount(),
                        request.getPassword(),
                        request.getType()
                );
        }
    }

    /**
     * Signs in again with the username and password held in UserManager, always with type 2,
     * through the same endpoint as fetchUser's default branch.
     */
    @Override
    public Observable<UserEntity> fetchCurrentUser() {
        // Credentials are read from UserManager when this method is called, not when the
        // Observable is subscribed.
        return getPrimary().signInWithPassword(
                UserManager.obtainInstance().getUsername(),
                UserManager.obtainInstance().getPassword(),
                2
        );
    }

    @Override
    public Observable<ResponseEntity> sendAuthRequest(ApplyRequest request) {
        // The verification code travels with the account, password and type in one signUp call.
        return getPrimary().signUp(
                request.getAccount(),
                request.getPassword(),
                request.getCode(),
                request.getType()
        );
    }

    @Override
    public Observable<VipEntity> fetchVip(boolean isForce) {
        // isForce true uses getForceVip, otherwise getVip; both return a VipEntity.
        return isForce ? getPrimary().getForceVip() : getPrimary().getVip();
    }

    @Override
    public Observable<List<VipPlanEntity>> fetchVipPlans(int type) {
        return getPrimary().listVipPlans(type);
    }

    @Override
    public Observable<VipPlanUpdateEntity> fetchVipPlanUpdate() {
        return getPrimary().getVipUpdate();
    }

    @Override
    public Observable<ResponseEntity> createOrder(ItemRequest request) {
        // Sends plan, order id and price to updateVipPlan; retryPayment below adds the purchase
        // number and purchase price and calls purchaseVip instead.
        return getPrimary().updateVipPlan(request.getPlanId(), request.getOrderId(), request.getPrice());
    }

    @Override
    public Observable<ResponseEntity> retryPayment(ItemRequest request) {
        return getPrimary().purchaseVip(request.getPlanId(), request.getOrderId(), request.getPrice(), request.getPurchaseNo(), request.getPurchasePrice());
    }

    /**
     * request.getType() must be non-null, because the order type is sent as its value, as in
     * ProxyRepository.
     */
    @Override
    public Observable<OrderEntity> fetchOrder(OrderRequest request) {
        return getPrimary().createOrder(
                request.getPlanId(),
                request.getPrice(),
                request.getType().getValue(),
                request.getPayType(),
                request.isQuick()
        );
    }

    @Override
    public Observable<OrderListEntity> fetchOrderList(PageRequest request) {
        // Page and size come straight from the request; fetchDailyLuckyLog does the same, while
        // fetchCoinsLog and fetchGiftList also send the keyword.
        return getPrimary().listOrders(request.getPage(), request.getSize());
    }

    @Override
    public Observable<UserEntity> refreshUser() {
        // The user type is read from UserManager at call time.
        return getPrimary().getUserInfo(UserManager.obtainInstance().getUserType());
    }

    @Override
    public Observable<SignInfoEntity> fetchSignInfo() {
        return getPrimary().getSignInfo();
    }

    @Override
    public Observable<ResponseEntity> signIn() {
        return getPrimary().signDaily();
    }

    @Override
    public Observable<CoinsLogListEntity> fetchCoinsLog(PageRequest request) {
        return getPrimary().listCoinsLogs(request.getPage(), request.getSize(), request.getKeyword());
    }

    @Override
    public Observable<CoinsInfoEntity> fetchCoinsInfo() {
        return getPrimary().getCoins();
    }

    @Override
    public Observable<List<CoinsVipPlanEntity>> fetchCoinsVipPlans() {
        return getPrimary().listCoinsPlans();
    }

    @Override
    public Observable<ResponseEntity> exchangeCoins(CoinsPlanExchangeKey coinsPlanExchangeKey) {
        // Plan id and count go unchanged to buyCoinsPlan.
        return getPrimary().buyCoinsPlan(coinsPlanExchangeKey.getPlanId(), coinsPlanExchangeKey.getCount());
    }

    @Override
    public Observable<ResponseEntity> fetchInviteCode() {
        return getPrimary().getInviteCode();
    }

    @Override
    public Observable<List<PlatformEntity>> fetchPlatforms() {
        return getPrimary().listPlatforms();
    }

    @Override
    public Observable<ResponseEntity> bindPlatform(EmailBindingModel model) {
        // The model's type must be non-null because its value is sent. This call asks
        // getEmailVerifyCode for a code, and unbindPlatform below sends that code back through
        // verifyEmail.
        return getPrimary().getEmailVerifyCode(model.getType().getValue(), model.getEmail());
    }

    @Override
    public Observable<ResponseEntity> unbindPlatform(EmailBindingModel model) {
        return getPrimary().verifyEmail(model.getType().getValue(), model.getCode(), model.getEmail());
    }

    /**
     * The type is sent as a string here, while fetchUser passes it as a number.
     */
    @Override
    public Observable<ResponseEntity> updateProfile(ApplyRequest request) {
        return getPrimary().bindPlatform(String.valueOf(request.getType()),
                request.isBound() ? 1 : 0,
                request.getOpenId(),
                request.getAccessToken());
    }

    @Override
    public Observable<ResponseEntity> changePassword(ApplyRequest request) {
        // Sends the old password first and the new one second.
        return getPrimary().updatePassword(request.getOldPassword(), request.getPassword());
    }

    @Override
    public Observable<ResponseEntity> resetPassword(ApplyRequest request) {
        // Sends only the email and the new password, with no old password or code.
        return getPrimary().forgetPassword(request.getEmail(), request.getPassword());
    }

    @Override
    public Observable<GiftListEntity> fetchGiftList(PageRequest request) {
        return getPrimary().listGifts(request.getPage(), request.getSize(), request.getKeyword());
    }

    @Override
    public Observable<ResponseEntity> consumeGift(String s) {
        // The string argument is passed to consumeGift unchanged.
        return getPrimary().consumeGift(s);
    }

    @Override
    public Observable<DailyLuckyEntity> fetchDailyLucky() {
        return getPrimary().getLucky();
    }

    @Override
    public Observable<DailyLuckyLogListEntity> fetchDailyLuckyLog(PageRequest request) {
        return getPrimary().listLuckyLogs(request.getPage(), request.getSize());
    }

    @Override
    public Observable<ResponseEntity> redeemCode(MessageRequest messageRequest) {
        // getStatus() must be non-null because its value is sent, together with the order id,
        // purchase number and purchase price.
        return getPrimary().updateOrderStatus(
                messageRequest.getOrderId(),
                messageRequest.getStatus().getValue(),
                messageRequest.getPurchaseNo(),
                messageRequest.getPurchasePrice()
        );
    }

    @Override
    public Observable<ResponseEntity> submitFeedback(CoinsRewardKey rewardKey) {
        // rewardKey.getKey() must be non-null; its type and the count are sent.
        return getPrimary().rewardCoins(rewardKey.getKey().getType(), rewardKey.getCount());
    }

    @Override
    public Observable<ResponseEntity> uploadAvatar(RequestBodyH s) {
        // Both values become strings through String.valueOf; for example, a traffic id of 42 is
        // sent as "42".
        return getPrimary().reportTraffic(String.valueOf(s.getTrafficId()), String.valueOf(s.getFlowType()));
    }

    @Override
    public Observable<ResponseEntity> fetchTaskStatus() {
        return getPrimary().trialVip();
    }

    /**
     * Force-checked orders go to queryPaymentForce, all others to queryPayment, with the same pay
     * type and order number.
     */
    @Override
    public Observable<OrderEntity> fetchTicketOrder(CheckOrderKey checkOrderKey) {
        if (checkOrderKey.isForceCheck()) {
            // The pay type is sent as text, so pay type 3 becomes "3" on either endpoint.
            return getPrimary().queryPaymentForce(String.valueOf(checkOrderKey.getPayType()), checkOrderKey.getOrderNo());
        } else return getPrimary().queryPayment(String.valueOf(checkOrderKey.getPayType()), checkOrderKey.getOrderNo());
    }

    @Override
    public Observable<List<TaskEntity>> fetchTasks() {
        return getPrimary().listTasks();
    }

    /**
     * For an eligible user with user id "100" and client id "7", this sends ("100", "-999"); for
     * any other user it sends ("-999", "7").
     */
    @Override
    public Observable<List<TicketEntity>> fetchTickets() {
        // "-999" fills the id that does not apply to the current user
        return getPrimary().listTickets(
                UserManager.obtainInstance().isUpgradeEligible() ? UserManager.obtainInstance().getUserId() : "-999",
                !UserManager.obtainInstance().isUpgradeEligible() ? UserManager.obtainInstance().getClientId() : "-999"
        );
    }

    @Override
    public Observable<TicketEntity> fetchTicket(String s) {
        return getPrimary().getTicket(s);
    }

    @Override
    public Observable<List<TicketEntity>> fetchTicketReplies(String s) {
        return getPrimary().listTicketReplies(s);
    }

    @Override
    public Observable<ResponseEntity> replyTicket(NameRequest nameRequest) {
        // Sends ticket id, content and title in that order, while createTicket sends the title
        // first.
        return getPrimary().replyTicket(
                nameRequest.getTicketId(),
                nameRequest.getContent(),
                nameRequest.getTitle()
        );
    }

    @Override
    public Observable<ResponseEntity> closeTicket(String s) {
        // closeTicket and deleteTicket below both take the string argument unchanged.
        return getPrimary().closeTicket(s);
    }

    @Override
    public Observable<ResponseEntity> deleteTicket(String s) {
        return getPrimary().deleteTicket(s);
    }

    /**
     * Same id rule as fetchTickets: eligible users send their user id and a placeholder client id,
     * and everyone else sends the reverse.
     */
    @Override
    public Observable<ResponseEntity> createTicket(NameRequest nameRequest) {
        // Title, content and ticket type come from the request, and the two ids come from
        // UserManager.
        return getPrimary().createTicket(
                nameRequest.getTitle(),
                nameRequest.getContent(),
                nameRequest.getType(),
                UserManager.obtainInstance().isUpgradeEligible() ? UserManager.obtainInstance().getUserId() : "-999",
                UserManager.obtainInstance().isUpgradeEligible() ? "-999" : UserManager.obtainInstance().getClientId()
        );
    }

    @Override
    public Observable<List<TicketTypeEntity>> fetchTicketTypes() {
        return getPrimary().listTicketTypes();
    }

    @Override
    public Observable<List<VipRecommendEntity>> fetchVipRecommends() {
        // The VIP id is read from UserManager when this method is called.
        return getPrimary().listVipRecommend(UserManager.obtainInstance().getVipId());
    }

    @Override
    public Observable<VipUpdateEntity> fetchVipUpdate() {
        return getPrimary().getVipUpdateInfo();
    }

    @Override
    public Observable<ResponseEntity> requestVipRenewal() {
        // executeVipUpdate takes no arguments; fetchVipUpdate above only reads the update info.
        return getPrimary().executeVipUpdate();
    }

    @Override
    public Observable<ResponseEntity> bindFirebase(String token) {
        // The token passes through unchanged; unbindFirebase below does the same with its own
        // endpoint.
        return getPrimary().bindFirebase(token);
    }

    @Override
    public Observable<ResponseEntity> unbindFirebase(String token) {
        return getPrimary().unbindFirebase(token);
    }

}
