/*
 * Declares the user-account operations, covering plans, orders, coins, tickets, profile and
 * authentication, tasks and rewards, for the presenter layer to call. UserPresenter implements
 * this interface. Because it is a concrete class, changing, adding or removing a signature here
 * requires the same change there. Arguments arrive as small request or key types, plain strings, a
 * flag or nothing at all. Many writes return only a generic ResponseEntity, while reads return a
 * dedicated entity or a List of them.
 */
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
import rx.Observable;

/**
 * Every operation, read or write, returns a Observable of its result type. Each one listed here is
 * overridden by UserPresenter.
 */
public interface UserContract2 extends Component2 {
    /**
     * partner is a plain int and the result is a whole List, with no paging argument, unlike the
     * PageRequest-based fetches.
     */
    Observable<List<VipPlanEntity>> fetchVipPlans(int partner);

    /**
     * Paged reads take a PageRequest and return a single list entity instead of a List. The same
     * pattern is used by the coins log, daily lucky log and gift list calls.
     */
    Observable<OrderListEntity> fetchOrderList(PageRequest request);

    Observable<ResponseEntity> exchangeCoins(CoinsPlanExchangeKey key);

    Observable<ResponseEntity> submitFeedback(CoinsRewardKey key);

    /**
     * bindPlatform and unbindPlatform share the EmailBindingModel type.
     */
    Observable<ResponseEntity> bindPlatform(EmailBindingModel bindingModel);

    Observable<OrderEntity> fetchTicketOrder(CheckOrderKey key);

    Observable<OrderEntity> fetchOrder(OrderRequest orderRequest);

    Observable<ResponseEntity> redeemCode(MessageRequest messageRequest);

    /**
     * Five methods take an ApplyRequest. Only fetchUser yields a UserEntity, and the others
     * yield a ResponseEntity.
     */
    Observable<UserEntity> fetchUser(ApplyRequest applyRequest);

    /**
     * replyTicket and createTicket take the same NameRequest but are separate operations. The same
     * holds for retryPayment and createOrder with ItemRequest.
     */
    Observable<ResponseEntity> replyTicket(NameRequest nameRequest);

    Observable<ResponseEntity> uploadAvatar(RequestBodyH requestBodyH);

    Observable<ResponseEntity> retryPayment(ItemRequest itemRequest);

    /**
     * bindFirebase and consumeGift both take a string and remain distinct calls.
     */
    Observable<ResponseEntity> bindFirebase(String cdkey);

    /**
     * The boolean makes exactly two variants of this call possible. It returns one VipEntity
     * either way.
     */
    Observable<VipEntity> fetchVip(boolean currency);

    Observable<CoinsLogListEntity> fetchCoinsLog(PageRequest request);

    Observable<ResponseEntity> unbindPlatform(EmailBindingModel bindingModel);

    Observable<ResponseEntity> changePassword(ApplyRequest applyRequest);

    Observable<ResponseEntity> createTicket(NameRequest nameRequest);

    Observable<ResponseEntity> createOrder(ItemRequest itemRequest);

    /**
     * fetchTicket, deleteTicket and closeTicket all identify the ticket by the same kind of String
     * key.
     */
    Observable<TicketEntity> fetchTicket(String key);

    Observable<DailyLuckyLogListEntity> fetchDailyLuckyLog(PageRequest request);

    Observable<ResponseEntity> updateProfile(ApplyRequest applyRequest);

    Observable<ResponseEntity> deleteTicket(String key);

    Observable<GiftListEntity> fetchGiftList(PageRequest request);

    Observable<ResponseEntity> resetPassword(ApplyRequest applyRequest);

    /**
     * This takes a query string; fetchTickets takes no argument.
     */
    Observable<List<TicketEntity>> fetchTicketReplies(String query);

    /**
     * fetchCurrentUser and refreshUser take no argument and both yield a UserEntity, so together
     * with fetchUser three calls return that type.
     */
    Observable<UserEntity> fetchCurrentUser();

    Observable<ResponseEntity> sendAuthRequest(ApplyRequest applyRequest);

    /**
     * unbindFirebase takes a String just as bindFirebase does, although its parameter has a
     * different name.
     */
    Observable<ResponseEntity> unbindFirebase(String ticket);

    Observable<VipPlanUpdateEntity> fetchVipPlanUpdate();

    Observable<ResponseEntity> closeTicket(String key);

    Observable<UserEntity> refreshUser();

    Observable<ResponseEntity> consumeGift(String cdkey);

    Observable<SignInfoEntity> fetchSignInfo();

    /**
     * signIn takes no argument and answers with a ResponseEntity, while its state is read
     * separately through fetchSignInfo.
     */
    Observable<ResponseEntity> signIn();

    Observable<CoinsInfoEntity> fetchCoinsInfo();

    Observable<List<CoinsVipPlanEntity>> fetchCoinsVipPlans();

    Observable<DailyLuckyEntity> fetchDailyLucky();

    Observable<List<PlatformEntity>> fetchPlatforms();

    /**
     * The invite code comes back inside a generic ResponseEntity, not a dedicated entity type.
     */
    Observable<ResponseEntity> fetchInviteCode();

    Observable<List<TaskEntity>> fetchTasks();

    Observable<List<VipRecommendEntity>> fetchVipRecommends();

    Observable<List<TicketEntity>> fetchTickets();

    Observable<List<TicketTypeEntity>> fetchTicketTypes();

    Observable<VipUpdateEntity> fetchVipUpdate();

    Observable<ResponseEntity> requestVipRenewal();

    /**
     * Like fetchInviteCode, this read returns a ResponseEntity, whereas the task list itself comes
     * from fetchTasks.
     */
    Observable<ResponseEntity> fetchTaskStatus();
}
