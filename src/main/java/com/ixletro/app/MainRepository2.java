/*
 * Turns account, VIP, coins, gift, daily-lucky, ticket and task requests into calls on the models
 * of a UserManager pool. Each raw result is mapped into the type the LineInfoService contract
 * returns. Request objects and names pass through unchecked, so any validation is left to the
 * model. The class keeps only its injected converters and stores no results between calls.
 * Observables are returned as built, with no scheduler set here.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.user.UserEntity;

import java.util.List;

import rx.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Every call except getOrderSources reads only the current model, and each result goes through one
 * mapper chosen by its type.
 */
@Singleton
public class MainRepository2 extends BaseRepository<UserContract2, UserManager> implements LineInfoService {

  /**
   * Each converter is assigned once in the constructor and never reassigned by the methods below,
   * whether declared final or not.
   */
  private VipUpdateConverter vipUpdateConverter;
  private VipRecommendConverter vipRecommendConverter;
  private TicketTypeMapper ticketTypeMapper;
  private TicketMapper ticketMapper;
  private TaskMapper taskMapper;
  private DailyLuckyLogMapper dailyLuckyLogMapper;
  private DailyLuckyMapper dailyLuckyMapper;
  private GiftMapper giftMapper;
  private CoinsVipPlanMapper2 coinsVipPlanMapper2;
  private CoinsInfoMapper coinsInfoMapper;
  private CoinsLogMapper coinsLogMapper;
  private SignInfoMapper signInfoMapper;
  private TrafficMapper trafficMapper;
  private OrderMapper2 orderMapper2;
  private VipPlanUpdateConverter vipPlanUpdateConverter;
  private VipPlanConverter vipPlanConverter;
  private VipConverter vipConverter;
  private UserConverter userConverter;
  private ResponseConverter responseConverter;

  private final PlatformMapper platformMapper;
  private final DailyLuckyLogListMapper dailyLuckyLogListMapper;
  private final GiftListMapper giftListMapper;
  private final CoinsLogListMapper coinsLogListMapper;
  private final OrderListMapper orderListMapper;

  @Inject
  MainRepository2(
          UserManager userManager,
          UserConverter userConverter,
          ResponseConverter responseConverter,
          VipConverter vipConverter,
          VipPlanConverter vipPlanConverter,
          VipPlanUpdateConverter vipPlanUpdateConverter,
          OrderMapper2 orderMapper2,
          TrafficMapper trafficMapper,
          SignInfoMapper signInfoMapper,
          CoinsLogMapper coinsLogMapper,
          CoinsInfoMapper coinsInfoMapper,
          CoinsVipPlanMapper2 coinsVipPlanMapper2,
          PlatformMapper platformMapper,
          GiftMapper giftMapper,
          DailyLuckyMapper dailyLuckyMapper,
          DailyLuckyLogMapper dailyLuckyLogMapper,
          DailyLuckyLogListMapper dailyLuckyLogListMapper,
          GiftListMapper giftListMapper,
          CoinsLogListMapper coinsLogListMapper,
          OrderListMapper orderListMapper,
          TaskMapper taskMapper,
          TicketMapper ticketMapper,
          TicketTypeMapper ticketTypeMapper,
          VipRecommendConverter vipRecommendConverter,
          VipUpdateConverter vipUpdateConverter
  ) {
    // Only the pool goes to the base constructor; the executor arrives later through
    // injectComponent.
    super(userManager);
    this.vipUpdateConverter = vipUpdateConverter;
    this.vipRecommendConverter = vipRecommendConverter;
    this.ticketTypeMapper = ticketTypeMapper;
    this.ticketMapper = ticketMapper;
    this.taskMapper = taskMapper;
    this.dailyLuckyLogMapper = dailyLuckyLogMapper;
    this.dailyLuckyMapper = dailyLuckyMapper;
    this.giftMapper = giftMapper;
    this.coinsVipPlanMapper2 = coinsVipPlanMapper2;
    this.coinsInfoMapper = coinsInfoMapper;
    this.coinsLogMapper = coinsLogMapper;
    this.signInfoMapper = signInfoMapper;
    this.trafficMapper = trafficMapper;
    this.orderMapper2 = orderMapper2;
    this.vipPlanUpdateConverter = vipPlanUpdateConverter;
    this.vipPlanConverter = vipPlanConverter;
    this.vipConverter = vipConverter;
    this.userConverter = userConverter;
    this.responseConverter = responseConverter;
    this.platformMapper = platformMapper;
    this.dailyLuckyLogListMapper = dailyLuckyLogListMapper;
    this.giftListMapper = giftListMapper;
    this.coinsLogListMapper = coinsLogListMapper;
    this.orderListMapper = orderListMapper;
  }

  @Override
  public Observable<CategoryModel> getApplyCategory(ApplyRequest applyRequest) {
    // Sign-in results and getCategory share the same CategoryModel mapper, so changing that mapper
    // affects both.
    return currentModel().fetchUser(applyRequest).map(userConverter::convert);
  }

  @Override
  public Observable<ApiResponse> cancelApply(ApplyRequest applyRequest) {
    // Every ApiResponse-returning call except flush maps through this one
    // ResponseConverter, so they all share a single conversion.
    return currentModel().sendAuthRequest(applyRequest).map(responseConverter::convert);
  }

  @Override
  public Observable<CouponSource> getVip(boolean wifi) {
    // The wifi flag goes straight to fetchVip; this class never reads it.
    return currentModel().fetchVip(wifi).map(vipConverter::convert);
  }

  @Override
  public Observable<List<CompositeProfileSource>> getVipPlans(int page) {
    // The page number is not checked here, so zero or negative pages are left to the model.
    return currentModel().fetchVipPlans(page).map(vipPlanConverter::convert);
  }

  @Override
  public Observable<PageResult2> getVipPlanUpdate() {
    return currentModel().fetchVipPlanUpdate().map(vipPlanUpdateConverter::convert);
  }

  @Override
  public Observable<ApiResponse> updateVipPlan(ItemRequest content) {
    // Order creation and the payment retry below take the same ItemRequest and yield the same
    // ApiResponse shape.
    return currentModel().createOrder(content).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> enableVip(ItemRequest content) {
    return currentModel().retryPayment(content).map(responseConverter::convert);
  }

  @Override
  public Observable<ArticleModel> convert(OrderRequest subscriptionInfo) {
    // Single orders here and ticket orders in resolve both map through orderMapper2 into
    // ArticleModel.
    return currentModel().fetchOrder(subscriptionInfo).map(orderMapper2::map);
  }

  @Override
  public Observable<ArticleDetail> getArticleDetail(PageRequest removeState) {
    // Paged order lists use orderListMapper.convert, unlike the single-order path, which uses
    // orderMapper2.
    return currentModel().fetchOrderList(removeState).map(orderListMapper::convert);
  }

  @Override
  public Observable<CategoryModel> getCategory() {
    return currentModel().refreshUser().map(userConverter::convert);
  }

  @Override
  public Observable<SignInfo> getSignInfo() {
    return currentModel().fetchSignInfo().map(signInfoMapper::map);
  }

  @Override
  public Observable<ApiResponse> sign() {
    return currentModel().signIn().map(responseConverter::convert);
  }

  @Override
  public Observable<CoinsLogListModel> write(PageRequest pageRequest) {
    // The page request goes unchanged to fetchCoinsLog, and each emitted page becomes one
    // CoinsLogListModel.
    return currentModel().fetchCoinsLog(pageRequest).map(coinsLogListMapper::convert);
  }

  @Override
  public Observable<CoinsInfo> readState() {
    return currentModel().fetchCoinsInfo().map(coinsInfoMapper::map);
  }

  @Override
  public Observable<List<CoinsVipPlan2>> loadItems() {
    return currentModel().fetchCoinsVipPlans().map(coinsVipPlanMapper2::map);
  }

  @Override
  public Observable<ApiResponse> process(CoinsPlanExchangeKey bindPhoneEntity) {
    return currentModel().exchangeCoins(bindPhoneEntity).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> receive() {
    return currentModel().fetchInviteCode().map(responseConverter::convert);
  }

  /**
   * Fits the shape map needs, taking a UserEntity and returning an ApiResponse, but ignores its
   * argument. Each call converts ResponseEntity.success() instead.
   */
  private ApiResponse convertSuccess(UserEntity userEntity) {
    return responseConverter.convert(ResponseEntity.success());
  }

  @Override
  public Observable<ApiResponse> flush() {
    // Each emitted profile becomes the same success ApiResponse, and no user data reaches
    // callers.
    return currentModel().fetchCurrentUser().map(this::convertSuccess);
  }

  @Override
  public Observable<ApiResponse> bindEmail(EmailBindingModel emailBindingModel) {
    // bindEmail and verifyEmail take the same EmailBindingModel; this one binds through
    // bindPlatform, the other unbinds.
    return currentModel().bindPlatform(emailBindingModel).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> verifyEmail(EmailBindingModel emailBindingModel) {
    return currentModel().unbindPlatform(emailBindingModel).map(responseConverter::convert);
  }

  @Override
  public Observable<List<FollowerModel>> getFollowers() {
    return currentModel().fetchPlatforms().map(platformMapper::map);
  }

  @Override
  public Observable<ApiResponse> apply(ApplyRequest applyRequest) {
    // apply, updatePassword and forgetPassword all take an ApplyRequest and differ only in the
    // model method called: updateProfile, changePassword or resetPassword.
    return currentModel().updateProfile(applyRequest).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> updatePassword(ApplyRequest applyRequest) {
    return currentModel().changePassword(applyRequest).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> forgetPassword(ApplyRequest applyRequest) {
    return currentModel().resetPassword(applyRequest).map(responseConverter::convert);
  }

  @Override
  public Observable<Gift> getGift(PageRequest pageRequest) {
    // Paged gifts are converted through giftListMapper.convert into a single Gift per emission.
    return currentModel().fetchGiftList(pageRequest).map(giftListMapper::convert);
  }

  @Override
  public Observable<ApiResponse> verify(String name) {
    // The gift name is forwarded unchanged to consumeGift; a null or empty name is not rejected
    // here.
    return currentModel().consumeGift(name).map(responseConverter::convert);
  }

  @Override
  public Observable<DailyLucky> getDailyLucky() {
    return currentModel().fetchDailyLucky().map(dailyLuckyMapper::map);
  }

  @Override
  public Observable<DailyLuckyLog> getDailyLuckyLog(PageRequest pageRequest) {
    // As with gifts and coin logs, the paged lucky log goes through a list mapper's convert rather
    // than a per-item map.
    return currentModel().fetchDailyLuckyLog(pageRequest).map(dailyLuckyLogListMapper::convert);
  }

  @Override
  public Observable<ApiResponse> updateOrder(MessageRequest content) {
    // redeemCode receives the MessageRequest as is, and the outcome comes back only as an
    // ApiResponse.
    return currentModel().redeemCode(content).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> handle(CoinsRewardKey coinsRewardKey) {
    return currentModel().submitFeedback(coinsRewardKey).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> updateTraffic(RequestBodyH requestBodyH) {
    return currentModel().uploadAvatar(requestBodyH).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> claim() {
    // Takes no argument; the task status fetch yields an ApiResponse rather than a task list.
    return currentModel().fetchTaskStatus().map(responseConverter::convert);
  }

  @Override
  public Observable<ArticleModel> resolve(CheckOrderKey virtualArticleContentEntity) {
    return currentModel().fetchTicketOrder(virtualArticleContentEntity).map(orderMapper2::map);
  }

  /**
   * fallbackTo concatenates rather than choosing, so both models are always queried. An error from
   * the current model still reaches the subscriber, because only source errors are dropped.
   */
  @Override
  public Observable<List<OrderSource>> getOrderSources() {
    // The source model's task lists are emitted first with errors dropped, then the current model's,
    // so callers may receive two lists.
    return fallbackTo(sourceModel().fetchTasks(), currentModel().fetchTasks()).map(taskMapper::map);
  }

  @Override
  public Observable<List<Ticket2>> getTickets() {
    // The same TicketMapper serves this list result and the two ticket lookups below.
    return currentModel().fetchTickets().map(ticketMapper::map);
  }

  @Override
  public Observable<Ticket2> getTicket(String name) {
    // The name is forwarded as is; this class validates nothing about it.
    return currentModel().fetchTicket(name).map(ticketMapper::map);
  }

  @Override
  public Observable<List<Ticket2>> getTicketReplies(String name) {
    // Each ticketMapper::map reference resolves to the overload that matches the entity type the
    // model emits, so list and single results can share the mapper.
    return currentModel().fetchTicketReplies(name).map(ticketMapper::map);
  }

  @Override
  public Observable<ApiResponse> replyTicket(NameRequest nameRequest) {
    return currentModel().replyTicket(nameRequest).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> submit(String name) {
    // Closes the named ticket, while deleteTicket below removes it; both report through the same
    // converter.
    return currentModel().closeTicket(name).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> deleteTicket(String name) {
    return currentModel().deleteTicket(name).map(responseConverter::convert);
  }

  @Override
  public Observable<ApiResponse> updateName(NameRequest nameRequest) {
    // Creates a ticket from the NameRequest, the same request type that replyTicket uses.
    return currentModel().createTicket(nameRequest).map(responseConverter::convert);
  }

  @Override
  public Observable<List<AddressSource>> getTicketTypes() {
    // Ticket types come out as AddressSource items via ticketTypeMapper.
    return currentModel().fetchTicketTypes().map(ticketTypeMapper::map);
  }

  @Override
  public Observable<List<TrendItem>> getVipRecommends() {
    return currentModel().fetchVipRecommends().map(vipRecommendConverter::convert);
  }

  @Override
  public Observable<ThemeOption> getVipUpdateInfo() {
    return currentModel().fetchVipUpdate().map(vipUpdateConverter::convert);
  }

  @Override
  public Observable<ApiResponse> executeVipUpdate() {
    // Renewal takes no input, so the model alone decides what it renews.
    return currentModel().requestVipRenewal().map(responseConverter::convert);
  }
}
