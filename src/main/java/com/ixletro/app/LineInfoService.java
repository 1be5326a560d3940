/*
 * Declares the account operations the use cases run. Each one returns an rx Observable, so a
 * caller subscribes to get either the mapped model or an error. The interface holds no state and
 * sets no order of calls. Operations that return ApiResponse report only the outcome of a command.
 * The rest return one model or a list of models. Paged reads take a PageRequest, which carries the
 * page, the size and an optional keyword.
 */
package com.ixletro.app;

import java.util.List;

import rx.Observable;

/**
 * The account repository as the use cases see it (AppComponent2.getLineInfoService, served by
 * MainRepository2). Each operation is named as its use case calls it and returns the mapped model.
 */
public interface LineInfoService {
    Observable<CategoryModel> getApplyCategory(ApplyRequest request);

    Observable<ApiResponse> cancelApply(ApplyRequest request);

    Observable<CouponSource> getVip(boolean force);

    Observable<List<CompositeProfileSource>> getVipPlans(int type);

    Observable<PageResult2> getVipPlanUpdate();

    Observable<ApiResponse> updateVipPlan(ItemRequest request);

    Observable<ApiResponse> enableVip(ItemRequest request);

    Observable<ArticleModel> convert(OrderRequest request);

    Observable<ArticleDetail> getArticleDetail(PageRequest request);

    Observable<CategoryModel> getCategory();

    Observable<SignInfo> getSignInfo();

    Observable<ApiResponse> sign();

    Observable<CoinsLogListModel> write(PageRequest request);

    Observable<CoinsInfo> readState();

    Observable<List<CoinsVipPlan2>> loadItems();

    Observable<ApiResponse> process(CoinsPlanExchangeKey key);

    Observable<ApiResponse> receive();

    Observable<ApiResponse> flush();

    Observable<ApiResponse> bindEmail(EmailBindingModel model);

    Observable<ApiResponse> verifyEmail(EmailBindingModel model);

    Observable<List<FollowerModel>> getFollowers();

    Observable<ApiResponse> apply(ApplyRequest request);

    Observable<ApiResponse> updatePassword(ApplyRequest request);

    Observable<ApiResponse> forgetPassword(ApplyRequest request);

    Observable<Gift> getGift(PageRequest request);

    Observable<ApiResponse> verify(String cdkey);

    Observable<DailyLucky> getDailyLucky();

    Observable<DailyLuckyLog> getDailyLuckyLog(PageRequest request);

    Observable<ApiResponse> updateOrder(MessageRequest request);

    Observable<ApiResponse> handle(CoinsRewardKey key);

    Observable<ApiResponse> updateTraffic(RequestBodyH body);

    Observable<ApiResponse> claim();

    Observable<ArticleModel> resolve(CheckOrderKey key);

    Observable<List<OrderSource>> getOrderSources();

    Observable<List<Ticket2>> getTickets();

    /**
     * getTicket, getTicketReplies, submit and deleteTicket all key on the same ticket id string.
     * Replies come back as a list of Ticket2, the same type as a single ticket.
     */
    Observable<Ticket2> getTicket(String id);

    Observable<List<Ticket2>> getTicketReplies(String id);

    /**
     * replyTicket and updateName both take a NameRequest. For a reply, ticketId names the ticket
     * and content holds the text.
     */
    Observable<ApiResponse> replyTicket(NameRequest request);

    Observable<ApiResponse> submit(String id);

    Observable<ApiResponse> deleteTicket(String id);

    Observable<ApiResponse> updateName(NameRequest request);

    Observable<List<AddressSource>> getTicketTypes();

    Observable<List<TrendItem>> getVipRecommends();

    Observable<ThemeOption> getVipUpdateInfo();

    Observable<ApiResponse> executeVipUpdate();
}
