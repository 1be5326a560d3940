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

/**
 * Every operation, read or write, returns a deu of its result type. Each one listed here is
 * overridden by UserPresenter.
 */
public interface UserContract2 extends Component2 {
    deu<List<VipPlanEntity>> getVipPlans(int partner);

    deu<OrderListEntity> getOrders(PageRequest request);

    deu<ResponseEntity> exchangeCoinsPlan(CoinsPlanExchangeKey key);

    deu<ResponseEntity> getCoinsReward(CoinsRewardKey key);

    /**
     * bindEmail and unbindEmail share the EmailBindingModel type.
     */
    deu<ResponseEntity> bindEmail(EmailBindingModel bindingModel);

    deu<OrderEntity> checkOrder(CheckOrderKey key);

    deu<OrderEntity> createOrder(OrderRequest orderRequest);

    deu<ResponseEntity> sendMessage(MessageRequest messageRequest);

    /**
     * Five methods take an ApplyRequest. Only applyForUser yields a UserEntity, and the others
     * yield a ResponseEntity.
     */
    deu<UserEntity> applyForUser(ApplyRequest applyRequest);

    /**
     * updateName and changeName take the same NameRequest but are separate operations. The same
     * holds for submitItem and changeItem with ItemRequest.
     */
    deu<ResponseEntity> updateName(NameRequest nameRequest);

    deu<ResponseEntity> submitRequestBody(RequestBodyH requestBodyH);

    deu<ResponseEntity> submitItem(ItemRequest itemRequest);

    /**
     * sendCode and redeemCode both take a cdkey string and remain distinct calls.
     */
    deu<ResponseEntity> sendCode(String cdkey);

    deu<VipEntity> getVip(boolean currency);

    deu<CoinsLogListEntity> getCoinsLog(PageRequest request);

    deu<ResponseEntity> unbindEmail(EmailBindingModel bindingModel);

    deu<ResponseEntity> updateUser(ApplyRequest applyRequest);

    deu<ResponseEntity> changeName(NameRequest nameRequest);

    deu<ResponseEntity> changeItem(ItemRequest itemRequest);

    deu<TicketEntity> getTicket(String key);

    deu<DailyLuckyLogListEntity> getDailyLuckyLog(PageRequest request);

    deu<ResponseEntity> updateProfile(ApplyRequest applyRequest);

    deu<ResponseEntity> deleteTicket(String key);

    deu<GiftListEntity> getGifts(PageRequest request);

    deu<ResponseEntity> resetUser(ApplyRequest applyRequest);

    /**
     * This takes a query string; getTickets takes no argument.
     */
    deu<List<TicketEntity>> getTicketList(String query);

    deu<UserEntity> getUser();

    deu<ResponseEntity> refreshUser(ApplyRequest applyRequest);

    deu<ResponseEntity> useTicket(String ticket);

    deu<VipPlanUpdateEntity> getVipPlanUpdate();

    deu<ResponseEntity> cancelTicket(String key);

    deu<UserEntity> getUserInfo();

    deu<ResponseEntity> redeemCode(String cdkey);

    deu<SignInfoEntity> getSignInfo();

    deu<ResponseEntity> signIn();

    deu<CoinsInfoEntity> getCoinsInfo();

    deu<List<CoinsVipPlanEntity>> getCoinsVipPlans();

    deu<DailyLuckyEntity> getDailyLucky();

    deu<List<PlatformEntity>> getPlatforms();

    deu<ResponseEntity> claimReward();

    deu<List<TaskEntity>> getTasks();

    deu<List<VipRecommendEntity>> getVipRecommends();

    deu<List<TicketEntity>> getTickets();

    deu<List<TicketTypeEntity>> getTicketTypes();

    deu<VipUpdateEntity> getVipUpdate();

    deu<ResponseEntity> drawDailyLucky();

    deu<ResponseEntity> startTrial();
}
