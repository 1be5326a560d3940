/*
 * Implements UserContract2 on top of a UserCache kept by the CacheHolder superclass. Task reads
 * are answered from that cache alone, without a network delegate and without a save step.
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

import javax.inject.Inject;
import rx.Observable;

/**
 * Keeps its UserCache through CacheHolder. fetchTasks is the only method here that reads that cache.
 */
public class UserPresenter extends CacheHolder<UserCache> implements UserContract2 {
    /**
     * This constructor is protected, but UserPresenterFactory can still call it because both are
     * in com.ixletro.app.
     */
    @Inject
    protected UserPresenter(UserCache cache) {
        // The cache passed here is what getCache() later returns to fetchTasks.
        super(cache);
    }

    @Override
    public Observable<List<VipPlanEntity>> fetchVipPlans(int partner) {
        return null;
    }

    @Override
    public Observable<OrderListEntity> fetchOrderList(PageRequest request) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> exchangeCoins(CoinsPlanExchangeKey key) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> submitFeedback(CoinsRewardKey key) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> bindPlatform(EmailBindingModel bindingModel) {
        return null;
    }

    @Override
    public Observable<OrderEntity> fetchTicketOrder(CheckOrderKey key) {
        return null;
    }

    @Override
    public Observable<OrderEntity> fetchOrder(OrderRequest orderRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> redeemCode(MessageRequest messageRequest) {
        return null;
    }

    @Override
    public Observable<UserEntity> fetchUser(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> replyTicket(NameRequest nameRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> uploadAvatar(RequestBodyH requestBodyH) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> retryPayment(ItemRequest itemRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> bindFirebase(String cdkey) {
        return null;
    }

    @Override
    public Observable<VipEntity> fetchVip(boolean currency) {
        return null;
    }

    @Override
    public Observable<CoinsLogListEntity> fetchCoinsLog(PageRequest request) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> unbindPlatform(EmailBindingModel bindingModel) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> changePassword(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> createTicket(NameRequest nameRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> createOrder(ItemRequest itemRequest) {
        return null;
    }

    @Override
    public Observable<TicketEntity> fetchTicket(String key) {
        return null;
    }

    @Override
    public Observable<DailyLuckyLogListEntity> fetchDailyLuckyLog(PageRequest request) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> updateProfile(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> deleteTicket(String key) {
        return null;
    }

    @Override
    public Observable<GiftListEntity> fetchGiftList(PageRequest request) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> resetPassword(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public Observable<List<TicketEntity>> fetchTicketReplies(String query) {
        return null;
    }

    @Override
    public Observable<UserEntity> fetchCurrentUser() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> sendAuthRequest(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> unbindFirebase(String ticket) {
        return null;
    }

    @Override
    public Observable<VipPlanUpdateEntity> fetchVipPlanUpdate() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> closeTicket(String key) {
        return null;
    }

    @Override
    public Observable<UserEntity> refreshUser() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> consumeGift(String cdkey) {
        return null;
    }

    @Override
    public Observable<SignInfoEntity> fetchSignInfo() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> signIn() {
        return null;
    }

    @Override
    public Observable<CoinsInfoEntity> fetchCoinsInfo() {
        return null;
    }

    @Override
    public Observable<List<CoinsVipPlanEntity>> fetchCoinsVipPlans() {
        return null;
    }

    @Override
    public Observable<DailyLuckyEntity> fetchDailyLucky() {
        return null;
    }

    @Override
    public Observable<List<PlatformEntity>> fetchPlatforms() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> fetchInviteCode() {
        return null;
    }

    @Override
    public Observable<List<TaskEntity>> fetchTasks() {
        // The Observable from the cache is returned as is. Unlike the doOnNext chains in
        // AppInfoPresenter, nothing is added before a subscriber receives the tasks.
        return getCache().getTasks();
    }

    @Override
    public Observable<List<VipRecommendEntity>> fetchVipRecommends() {
        return null;
    }

    @Override
    public Observable<List<TicketEntity>> fetchTickets() {
        return null;
    }

    @Override
    public Observable<List<TicketTypeEntity>> fetchTicketTypes() {
        return null;
    }

    @Override
    public Observable<VipUpdateEntity> fetchVipUpdate() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> requestVipRenewal() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> fetchTaskStatus() {
        return null;
    }
}
