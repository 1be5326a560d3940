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

/**
 * Keeps its UserCache through CacheHolder. getTasks is the only method here that reads that cache.
 */
public class UserPresenter extends CacheHolder<UserCache> implements UserContract2 {
    /**
     * This constructor is protected, but UserPresenterFactory can still call it because both are
     * in com.ixletro.app.
     */
    @Inject
    protected UserPresenter(UserCache cache) {
        super(cache);
    }

    @Override
    public deu<List<VipPlanEntity>> getVipPlans(int partner) {
        return null;
    }

    @Override
    public deu<OrderListEntity> getOrders(PageRequest request) {
        return null;
    }

    @Override
    public deu<ResponseEntity> exchangeCoinsPlan(CoinsPlanExchangeKey key) {
        return null;
    }

    @Override
    public deu<ResponseEntity> getCoinsReward(CoinsRewardKey key) {
        return null;
    }

    @Override
    public deu<ResponseEntity> bindEmail(EmailBindingModel bindingModel) {
        return null;
    }

    @Override
    public deu<OrderEntity> checkOrder(CheckOrderKey key) {
        return null;
    }

    @Override
    public deu<OrderEntity> createOrder(OrderRequest orderRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> sendMessage(MessageRequest messageRequest) {
        return null;
    }

    @Override
    public deu<UserEntity> applyForUser(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> updateName(NameRequest nameRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> submitRequestBody(RequestBodyH requestBodyH) {
        return null;
    }

    @Override
    public deu<ResponseEntity> submitItem(ItemRequest itemRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> sendCode(String cdkey) {
        return null;
    }

    @Override
    public deu<VipEntity> getVip(boolean currency) {
        return null;
    }

    @Override
    public deu<CoinsLogListEntity> getCoinsLog(PageRequest request) {
        return null;
    }

    @Override
    public deu<ResponseEntity> unbindEmail(EmailBindingModel bindingModel) {
        return null;
    }

    @Override
    public deu<ResponseEntity> updateUser(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> changeName(NameRequest nameRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> changeItem(ItemRequest itemRequest) {
        return null;
    }

    @Override
    public deu<TicketEntity> getTicket(String key) {
        return null;
    }

    @Override
    public deu<DailyLuckyLogListEntity> getDailyLuckyLog(PageRequest request) {
        return null;
    }

    @Override
    public deu<ResponseEntity> updateProfile(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> deleteTicket(String key) {
        return null;
    }

    @Override
    public deu<GiftListEntity> getGifts(PageRequest request) {
        return null;
    }

    @Override
    public deu<ResponseEntity> resetUser(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public deu<List<TicketEntity>> getTicketList(String query) {
        return null;
    }

    @Override
    public deu<UserEntity> getUser() {
        return null;
    }

    @Override
    public deu<ResponseEntity> refreshUser(ApplyRequest applyRequest) {
        return null;
    }

    @Override
    public deu<ResponseEntity> useTicket(String ticket) {
        return null;
    }

    @Override
    public deu<VipPlanUpdateEntity> getVipPlanUpdate() {
        return null;
    }

    @Override
    public deu<ResponseEntity> cancelTicket(String key) {
        return null;
    }

    @Override
    public deu<UserEntity> getUserInfo() {
        return null;
    }

    @Override
    public deu<ResponseEntity> redeemCode(String cdkey) {
        return null;
    }

    @Override
    public deu<SignInfoEntity> getSignInfo() {
        return null;
    }

    @Override
    public deu<ResponseEntity> signIn() {
        return null;
    }

    @Override
    public deu<CoinsInfoEntity> getCoinsInfo() {
        return null;
    }

    @Override
    public deu<List<CoinsVipPlanEntity>> getCoinsVipPlans() {
        return null;
    }

    @Override
    public deu<DailyLuckyEntity> getDailyLucky() {
        return null;
    }

    @Override
    public deu<List<PlatformEntity>> getPlatforms() {
        return null;
    }

    @Override
    public deu<ResponseEntity> claimReward() {
        return null;
    }

    @Override
    public deu<List<TaskEntity>> getTasks() {
        // Tasks are served from the UserCache alone. The result is whatever getTasks() there
        // returns, and no other source is consulted.
        return getCache().getTasks();
    }

    @Override
    public deu<List<VipRecommendEntity>> getVipRecommends() {
        return null;
    }

    @Override
    public deu<List<TicketEntity>> getTickets() {
        return null;
    }

    @Override
    public deu<List<TicketTypeEntity>> getTicketTypes() {
        return null;
    }

    @Override
    public deu<VipUpdateEntity> getVipUpdate() {
        return null;
    }

    @Override
    public deu<ResponseEntity> drawDailyLucky() {
        return null;
    }

    @Override
    public deu<ResponseEntity> startTrial() {
        return null;
    }
}
