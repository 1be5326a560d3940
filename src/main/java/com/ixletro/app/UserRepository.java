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

/**
 * Turns request objects into UserService calls through getPrimary(), and registers on the RxBus so
 * host changes clear the cache.
 */
@Singleton
public class UserRepository extends CachedRepository<UserService> implements UserContract {
    private static UserRepository instance;

    /**
     * Lazily creates its own instance outside Dagger, separate from any injected one, and that
     * instance also registers on the RxBus.
     */
    public static UserRepository buildPrimaryRetrofit() {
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
        RxBus.get().register(this);
    }

    @Subscribe(tags = {@Tag("remote_host_changed2")})
    public void onHostChanged(String host) {
        super.clearCache();
    }

    @Override
    public deu<UserEntity> signIn(ApplyRequest request) {
        // Type 11 uses the platform endpoint with open id and token, type 1 sends only the type,
        // and every other type sends account and password.
        switch (request.getType()) {
            case 11: {
                // isBound() is sent as 1 or 0.
                return getPrimary().signInWithPlatform(request.getType(),
                        request.getOpenId(),
                        request.getAccessToken(),
                        request.isBound() ? 1 : 0,
                        request.getNickname(),
                        request.getAvatar());
            }

            case 1: {
                return getPrimary().signIn(request.getType());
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
     * through the same endpoint as signIn's default branch.
     */
    @Override
    public deu<UserEntity> signInSaved() {
        return getPrimary().signInWithPassword(
                UserManager.obtainInstance().getUsername(),
                UserManager.obtainInstance().getPassword(),
                2
        );
    }

    @Override
    public deu<ResponseEntity> register(ApplyRequest request) {
        return getPrimary().signUp(
                request.getAccount(),
                request.getPassword(),
                request.getCode(),
                request.getType()
        );
    }

    @Override
    public deu<VipEntity> getVip(boolean isForce) {
        // isForce chooses getForceVip over getVip; both return the same entity type.
        return isForce ? getPrimary().getForceVip() : getPrimary().getVip();
    }

    @Override
    public deu<List<VipPlanEntity>> listVipPlans(int type) {
        return getPrimary().listVipPlans(type);
    }

    @Override
    public deu<VipPlanUpdateEntity> getVipPlanUpdate() {
        return getPrimary().getVipUpdate();
    }

    @Override
    public deu<ResponseEntity> replyTicket(ItemRequest request) {
        return getPrimary().replyTicket(request.getId(), request.getValue(), request.getExtra());
    }

    @Override
    public deu<ResponseEntity> purchaseVip(ItemRequest request) {
        return getPrimary().purchaseVip(request.getId(), request.getValue(), request.getExtra(), request.getTitle(), request.getCategory());
    }

    /**
     * request.getPlan() must be non-null, because the plan type is read from it rather than from
     * the request.
     */
    @Override
    public deu<OrderEntity> createOrder(OrderRequest request) {
        return getPrimary().createOrder(
                request.getPlanId(),
                request.getPayMethod(),
                request.getPlan().getPlanType(),
                request.getCouponCode(),
                request.isAutoRenew()
        );
    }

    @Override
    public deu<OrderListEntity> listOrders(PageRequest request) {
        return getPrimary().listOrders(request.getPage(), request.getSize());
    }

    /**
     * The user type comes from UserManager at call time, not from a request argument.
     */
    @Override
    public deu<UserEntity> getUserInfo() {
        return getPrimary().getUserInfo(UserManager.obtainInstance().getUserType());
    }

    @Override
    public deu<SignInfoEntity> getSignInfo() {
        return getPrimary().getSignInfo();
    }

    @Override
    public deu<ResponseEntity> signDaily() {
        return getPrimary().signDaily();
    }

    @Override
    public deu<CoinsLogListEntity> listCoinsLogs(PageRequest request) {
        return getPrimary().listCoinsLogs(request.getPage(), request.getSize(), request.getKeyword());
    }

    @Override
    public deu<CoinsInfoEntity> getCoins() {
        return getPrimary().getCoins();
    }

    @Override
    public deu<List<CoinsVipPlanEntity>> listCoinsPlans() {
        return getPrimary().listCoinsPlans();
    }

    @Override
    public deu<ResponseEntity> buyCoinsPlan(CoinsPlanExchangeKey coinsPlanExchangeKey) {
        return getPrimary().buyCoinsPlan(coinsPlanExchangeKey.getPlanId(), coinsPlanExchangeKey.getPayType());
    }

    @Override
    public deu<ResponseEntity> getInviteCode() {
        return getPrimary().getInviteCode();
    }

    @Override
    public deu<List<PlatformEntity>> listPlatforms() {
        return getPrimary().listPlatforms();
    }

    @Override
    public deu<ResponseEntity> bindEmail(EmailBindingModel model) {
        return getPrimary().queryPayment(model.getBinding().getValue(), model.getCode());
    }

    @Override
    public deu<ResponseEntity> verifyEmail(EmailBindingModel model) {
        return getPrimary().replyTicket(model.getBinding().getValue(), model.getAuthCode(), model.getCode());
    }

    /**
     * The type is sent as a string here, while signIn passes it as a number.
     */
    @Override
    public deu<ResponseEntity> bindPlatform(ApplyRequest request) {
        return getPrimary().bindPlatform(String.valueOf(request.getType()),
                request.isBound() ? 1 : 0,
                request.getNickname(),
                request.getAvatar());
    }

    @Override
    public deu<ResponseEntity> changePassword(ApplyRequest request) {
        return getPrimary().updatePassword(request.getOldPassword(), request.getPassword());
    }

    @Override
    public deu<ResponseEntity> resetPassword(ApplyRequest request) {
        return getPrimary().forgetPassword(request.getEmail(), request.getPassword());
    }

    @Override
    public deu<GiftListEntity> listGifts(PageRequest request) {
        return getPrimary().listGifts(request.getPage(), request.getSize(), request.getKeyword());
    }

    @Override
    public deu<ResponseEntity> consumeGift(String s) {
        return getPrimary().consumeGift(s);
    }

    @Override
    public deu<DailyLuckyEntity> getLucky() {
        return getPrimary().getLucky();
    }

    @Override
    public deu<DailyLuckyLogListEntity> listLuckyLogs(PageRequest request) {
        return getPrimary().listLuckyLogs(request.getPage(), request.getSize());
    }

    @Override
    public deu<ResponseEntity> submitRequest(MessageRequest messageRequest) {
        return getPrimary().submitMessage(
                messageRequest.getType(),
                messageRequest.getBody().getContent(),
                messageRequest.getExtra(),
                messageRequest.getFlag()
        );
    }

    /**
     * rewardKey.getKey() must be non-null; only its type and the count are sent.
     */
    @Override
    public deu<ResponseEntity> rewardCoins(CoinsRewardKey rewardKey) {
        return getPrimary().rewardCoins(rewardKey.getKey().getType(), rewardKey.getCount());
    }

    /**
     * Both ids are converted with String.valueOf before sending.
     */
    @Override
    public deu<ResponseEntity> reportTraffic(RequestBodyH s) {
        return getPrimary().reportTraffic(String.valueOf(s.getTrafficId()), String.valueOf(s.getFlowType()));
    }

    @Override
    public deu<ResponseEntity> trialVip() {
        return getPrimary().trialVip();
    }

    /**
     * Renewal orders go to queryPaymentForce, all others to queryPayment, with the same order and
     * product ids.
     */
    @Override
    public deu<OrderEntity> checkOrder(CheckOrderKey checkOrderKey) {
        if (checkOrderKey.isRenewal()) {
            return getPrimary().queryPaymentForce(checkOrderKey.getOrderId(), checkOrderKey.getProductId());
        } else return getPrimary().queryPayment(checkOrderKey.getOrderId(), checkOrderKey.getProductId());
    }

    @Override
    public deu<List<TaskEntity>> listTasks() {
        return getPrimary().listTasks();
    }

    /**
     * Exactly one of the two ids is real, chosen by isUpgradeEligible; the other carries the
     * placeholder.
     */
    @Override
    public deu<List<TicketEntity>> listTickets() {
        // "-999" fills the id that does not apply to the current user
        return getPrimary().listTickets(
                UserManager.obtainInstance().isUpgradeEligible() ? UserManager.obtainInstance().getUserId() : "-999",
                !UserManager.obtainInstance().isUpgradeEligible() ? UserManager.obtainInstance().getClientId() : "-999"
        );
    }

    @Override
    public deu<TicketEntity> getTicket(String s) {
        return getPrimary().getTicket(s);
    }

    @Override
    public deu<List<TicketEntity>> listTicketReplies(String s) {
        return getPrimary().listTicketReplies(s);
    }

    @Override
    public deu<ResponseEntity> replyTicket(NameRequest nameRequest) {
        return getPrimary().replyTicket(
                nameRequest.getTicketId(),
                nameRequest.getContent(),
                nameRequest.getImage()
        );
    }

    @Override
    public deu<ResponseEntity> closeTicket(String s) {
        return getPrimary().closeTicket(s);
    }

    @Override
    public deu<ResponseEntity> deleteTicket(String s) {
        return getPrimary().deleteTicket(s);
    }

    /**
     * Same id rule as listTickets: eligible users send their user id and a placeholder client id,
     * and everyone else sends the reverse.
     */
    @Override
    public deu<ResponseEntity> createTicket(NameRequest nameRequest) {
        return getPrimary().createTicket(
                nameRequest.getTitle(),
                nameRequest.getContent(),
                nameRequest.getTypeId(),
                UserManager.obtainInstance().isUpgradeEligible() ? UserManager.obtainInstance().getUserId() : "-999",
                UserManager.obtainInstance().isUpgradeEligible() ? "-999" : UserManager.obtainInstance().getClientId()
        );
    }

    @Override
    public deu<List<TicketTypeEntity>> listTicketTypes() {
        return getPrimary().listTicketTypes();
    }

    /**
     * Recommendations are keyed by the vip id held in UserManager at call time.
     */
    @Override
    public deu<List<VipRecommendEntity>> listVipRecommend() {
        return getPrimary().listVipRecommend(UserManager.obtainInstance().getVipId());
    }

    @Override
    public deu<VipUpdateEntity> getVipUpdateInfo() {
        return getPrimary().getVipUpdateInfo();
    }

    @Override
    public deu<ResponseEntity> executeVipUpdate() {
        return getPrimary().executeVipUpdate();
    }

    @Override
    public deu<ResponseEntity> bindFirebase(String token) {
        return getPrimary().bindFirebase(token);
    }

    @Override
    public deu<ResponseEntity> unbindFirebase(String token) {
        return getPrimary().unbindFirebase(token);
    }

}
