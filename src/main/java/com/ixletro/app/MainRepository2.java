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

  private VipUpdateConverter authSource;
  private VipRecommendConverter sessionSource;
  private TicketTypeMapper profileSource;
  private TicketMapper accountSource;
  private TaskMapper bookmarkSource;
  private DailyLuckyLogMapper historySource;
  private DailyLuckyMapper favoriteSource;
  private GiftMapper searchSource;
  private CoinsVipPlanMapper2 settingsSource;
  private CoinsInfoMapper notificationSource;
  private CoinsLogMapper reviewSource;
  private SignInfoMapper commentSource;
  private TrafficMapper followSource;
  private OrderMapper2 rankingSource;
  private VipPlanUpdateConverter shareSource;
  private VipPlanConverter messageSource;
  private VipConverter tagSource;
  private UserConverter uploadSource;
  private ResponseConverter configSource;

  /**
   * These five are final and assigned once in the constructor. The other mapper fields are not
   * final, but they too are set only there.
   */
  private final PlatformMapper trendSource;
  private final DailyLuckyLogListMapper likeSource;
  private final GiftListMapper blockSource;
  private final CoinsLogListMapper reportSource;
  private final OrderListMapper themeSource;

  /**
   * Parameters are matched to fields by type, and their names do not describe the mapper received.
   * Go by the declared type when adding or moving one.
   */
  @Inject
  MainRepository2(
          UserManager localSource,
          UserConverter userToApi,
          ResponseConverter responseToResource,
          VipConverter vipCardToApi,
          VipPlanConverter userMessageToApi,
          VipPlanUpdateConverter userMessageToApi1,
          OrderMapper2 rankingListToInstance,
          TrafficMapper trendToApi,
          SignInfoMapper fingerSignToApi,
          CoinsLogMapper goldPayToApi,
          CoinsInfoMapper earnRecordToApi,
          CoinsVipPlanMapper2 vipCostToApi,
          PlatformMapper signUserToApi,
          GiftMapper sourceToTrend,
          DailyLuckyMapper signInfoToApi,
          DailyLuckyLogMapper publishToApi,
          DailyLuckyLogListMapper goldMsgToApi,
          GiftListMapper kindToUser,
          CoinsLogListMapper goldRecordToApi,
          OrderListMapper platformToInstance,
          TaskMapper userToInstance,
          TicketMapper ticketListToInstance,
          TicketTypeMapper vipCardListToInstance,
          VipRecommendConverter userVideoToApi,
          VipUpdateConverter userMessageToApi2
  ) {
    // The provider goes to BaseRepository, which resolves currentModel and sourceModel from it on
    // every call.
    super(localSource);
    authSource = userMessageToApi2;
    sessionSource = userVideoToApi;
    profileSource = vipCardListToInstance;
    accountSource = ticketListToInstance;
    bookmarkSource = userToInstance;
    historySource = publishToApi;
    favoriteSource = signInfoToApi;
    searchSource = sourceToTrend;
    settingsSource = vipCostToApi;
    notificationSource = earnRecordToApi;
    reviewSource = goldPayToApi;
    commentSource = fingerSignToApi;
    followSource = trendToApi;
    rankingSource = rankingListToInstance;
    shareSource = userMessageToApi1;
    messageSource = userMessageToApi;
    tagSource = vipCardToApi;
    uploadSource = userToApi;
    configSource = responseToResource;
    trendSource = signUserToApi;
    likeSource = goldMsgToApi;
    blockSource = kindToUser;
    reportSource = goldRecordToApi;
    themeSource = platformToInstance;
  }

  @Override
  public Observable<CategoryModel> getApplyCategory(ApplyRequest content) {
    // Sign-in results and getCategory share the same CategoryModel mapper, so changing that mapper
    // affects both.
    return currentModel().fetchUser(content).map(uploadSource::convert);
  }

  @Override
  public Observable<ApiResponse> cancelApply(ApplyRequest removeState) {
    // Every ApiResponse-returning call except flush maps through this one
    // ResponseConverter, so they all share a single conversion.
    return currentModel().sendAuthRequest(removeState).map(configSource::convert);
  }

  @Override
  public Observable<CouponSource> getVip(boolean wifi) {
    return currentModel().fetchVip(wifi).map(tagSource::convert);
  }

  @Override
  public Observable<List<CompositeProfileSource>> getVipPlans(int page) {
    // There is no range check here, so a zero or negative page reaches the data source as given.
    return currentModel().fetchVipPlans(page).map(messageSource::convert);
  }

  @Override
  public Observable<PageResult2> getVipPlanUpdate() {
    return currentModel().fetchVipPlanUpdate().map(shareSource::convert);
  }

  @Override
  public Observable<ApiResponse> updateVipPlan(ItemRequest content) {
    return currentModel().createOrder(content).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> enableVip(ItemRequest content) {
    return currentModel().retryPayment(content).map(configSource::convert);
  }

  @Override
  public Observable<ArticleModel> convert(OrderRequest subscriptionInfo) {
    return currentModel().fetchOrder(subscriptionInfo).map(rankingSource::map);
  }

  @Override
  public Observable<ArticleDetail> getArticleDetail(PageRequest removeState) {
    return currentModel().fetchOrderList(removeState).map(themeSource::convert);
  }

  @Override
  public Observable<CategoryModel> getCategory() {
    return currentModel().refreshUser().map(uploadSource::convert);
  }

  @Override
  public Observable<SignInfo> getSignInfo() {
    return currentModel().fetchSignInfo().map(commentSource::map);
  }

  @Override
  public Observable<ApiResponse> sign() {
    return currentModel().signIn().map(configSource::convert);
  }

  @Override
  public Observable<CoinsLogListModel> write(PageRequest removeState) {
    return currentModel().fetchCoinsLog(removeState).map(reportSource::convert);
  }

  @Override
  public Observable<CoinsInfo> readState() {
    return currentModel().fetchCoinsInfo().map(notificationSource::map);
  }

  @Override
  public Observable<List<CoinsVipPlan2>> loadItems() {
    return currentModel().fetchCoinsVipPlans().map(settingsSource::map);
  }

  @Override
  public Observable<ApiResponse> process(CoinsPlanExchangeKey bindPhoneEntity) {
    return currentModel().exchangeCoins(bindPhoneEntity).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> receive() {
    return currentModel().fetchInviteCode().map(configSource::convert);
  }

  /**
   * The user entity is ignored. Whatever the data source emits, the result is the conversion of a
   * fresh ResponseEntity.success().
   */
  private ApiResponse convertSuccess(UserEntity userEntity) {
    return configSource.convert(ResponseEntity.success());
  }

  @Override
  public Observable<ApiResponse> flush() {
    // Each emitted profile becomes the same success ApiResponse, and no user data reaches
    // callers.
    return currentModel().fetchCurrentUser().map(this::convertSuccess);
  }

  @Override
  public Observable<ApiResponse> bindEmail(EmailBindingModel userEmailPwdRegisterBindModel) {
    return currentModel().bindPlatform(userEmailPwdRegisterBindModel).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> verifyEmail(EmailBindingModel userEmailPwdRegisterBindModel) {
    return currentModel().unbindPlatform(userEmailPwdRegisterBindModel).map(configSource::convert);
  }

  @Override
  public Observable<List<FollowerModel>> getFollowers() {
    return currentModel().fetchPlatforms().map(trendSource::map);
  }

  @Override
  public Observable<ApiResponse> apply(ApplyRequest content) {
    return currentModel().updateProfile(content).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> updatePassword(ApplyRequest content) {
    return currentModel().changePassword(content).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> forgetPassword(ApplyRequest content) {
    return currentModel().resetPassword(content).map(configSource::convert);
  }

  @Override
  public Observable<Gift> getGift(PageRequest removeState) {
    return currentModel().fetchGiftList(removeState).map(blockSource::convert);
  }

  @Override
  public Observable<ApiResponse> verify(String name) {
    return currentModel().consumeGift(name).map(configSource::convert);
  }

  @Override
  public Observable<DailyLucky> getDailyLucky() {
    return currentModel().fetchDailyLucky().map(favoriteSource::map);
  }

  @Override
  public Observable<DailyLuckyLog> getDailyLuckyLog(PageRequest removeState) {
    return currentModel().fetchDailyLuckyLog(removeState).map(likeSource::convert);
  }

  @Override
  public Observable<ApiResponse> updateOrder(MessageRequest content) {
    return currentModel().redeemCode(content).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> handle(CoinsRewardKey content) {
    return currentModel().submitFeedback(content).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> updateTraffic(RequestBodyH subscriptionInfo) {
    return currentModel().uploadAvatar(subscriptionInfo).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> claim() {
    return currentModel().fetchTaskStatus().map(configSource::convert);
  }

  @Override
  public Observable<ArticleModel> resolve(CheckOrderKey virtualArticleContentEntity) {
    return currentModel().fetchTicketOrder(virtualArticleContentEntity).map(rankingSource::map);
  }

  @Override
  public Observable<List<OrderSource>> getOrderSources() {
    // The source model's task lists are emitted first with errors dropped, then the current model's,
    // so callers may receive two lists.
    return fallbackTo(sourceModel().fetchTasks(), currentModel().fetchTasks()).map(bookmarkSource::map);
  }

  @Override
  public Observable<List<Ticket2>> getTickets() {
    // The same TicketMapper serves this list result and the two ticket lookups below.
    return currentModel().fetchTickets().map(accountSource::map);
  }

  @Override
  public Observable<Ticket2> getTicket(String name) {
    return currentModel().fetchTicket(name).map(accountSource::map);
  }

  @Override
  public Observable<List<Ticket2>> getTicketReplies(String name) {
    return currentModel().fetchTicketReplies(name).map(accountSource::map);
  }

  @Override
  public Observable<ApiResponse> replyTicket(NameRequest content) {
    return currentModel().replyTicket(content).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> submit(String name) {
    // The name is forwarded unchanged; null or empty names are not rejected here.
    return currentModel().closeTicket(name).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> deleteTicket(String name) {
    return currentModel().deleteTicket(name).map(configSource::convert);
  }

  @Override
  public Observable<ApiResponse> updateName(NameRequest content) {
    return currentModel().createTicket(content).map(configSource::convert);
  }

  @Override
  public Observable<List<AddressSource>> getTicketTypes() {
    return currentModel().fetchTicketTypes().map(profileSource::map);
  }

  @Override
  public Observable<List<TrendItem>> getVipRecommends() {
    return currentModel().fetchVipRecommends().map(sessionSource::convert);
  }

  @Override
  public Observable<ThemeOption> getVipUpdateInfo() {
    return currentModel().fetchVipUpdate().map(authSource::convert);
  }

  @Override
  public Observable<ApiResponse> executeVipUpdate() {
    return currentModel().requestVipRenewal().map(configSource::convert);
  }
}
