package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.user.UserEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Every call except getRankingList reads only the current model, and each result goes through one
 * mapper chosen by its type.
 */
@Singleton
public class MainRepository2 extends BaseRepository<MainDataSource, MainDataSourceProvider> implements MainGateway {

  private ThemeOptionsMapper authSource;
  private TrendItemMapper sessionSource;
  private NotificationItemMapper profileSource;
  private UserInfoMapper accountSource;
  private RankingItemMapper bookmarkSource;
  private PublishMapper historySource;
  private ReportInfoMapper favoriteSource;
  private SourceTrendMapper searchSource;
  private GroupItemMapper settingsSource;
  private BadgeInfoMapper notificationSource;
  private GoldPayMapper reviewSource;
  private ThemeInfoMapper commentSource;
  private TrendMapper followSource;
  private ArticleResultMapper rankingSource;
  private CategoryInfoMapper shareSource;
  private PageItemMapper messageSource;
  private FlagResultMapper tagSource;
  private SearchResultMapper uploadSource;
  private ResponseMapper configSource;

  /**
   * These five are final and assigned once in the constructor. The other mapper fields are not
   * final, but they too are set only there.
   */
  private final FollowerItemMapper trendSource;
  private final CommentInfoMapper likeSource;
  private final RankingInfoMapper blockSource;
  private final TagInfoMapper reportSource;
  private final ArticleDetailMapper themeSource;

  /**
   * Parameters are matched to fields by type, and their names do not describe the mapper received.
   * Go by the declared type when adding or moving one.
   */
  @Inject
  MainRepository2(
          MainDataSourceProvider localSource,
          SearchResultMapper userToApi,
          ResponseMapper responseToResource,
          FlagResultMapper vipCardToApi,
          PageItemMapper userMessageToApi,
          CategoryInfoMapper userMessageToApi1,
          ArticleResultMapper rankingListToInstance,
          TrendMapper trendToApi,
          ThemeInfoMapper fingerSignToApi,
          GoldPayMapper goldPayToApi,
          BadgeInfoMapper earnRecordToApi,
          GroupItemMapper vipCostToApi,
          FollowerItemMapper signUserToApi,
          SourceTrendMapper sourceToTrend,
          ReportInfoMapper signInfoToApi,
          PublishMapper publishToApi,
          CommentInfoMapper goldMsgToApi,
          RankingInfoMapper kindToUser,
          TagInfoMapper goldRecordToApi,
          ArticleDetailMapper platformToInstance,
          RankingItemMapper userToInstance,
          UserInfoMapper ticketListToInstance,
          NotificationItemMapper vipCardListToInstance,
          TrendItemMapper userVideoToApi,
          ThemeOptionsMapper userMessageToApi2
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
  public DataStream<SearchResult> searchByQuery(SearchQuery content) {
    // Search results and getTrending share the same SearchResult mapper, so changing that mapper
    // affects both.
    return currentModel().searchByQuery(content).map(uploadSource::convert);
  }

  @Override
  public DataStream<ActionResult> fetchSearchPage(SearchQuery removeState) {
    // Every ActionResult-returning call except getUserProfile maps through this one
    // ResponseMapper, so they all share a single conversion.
    return currentModel().fetchSearchPage(removeState).map(configSource::convert);
  }

  @Override
  public DataStream<FlagResult> setFlag(boolean wifi) {
    return currentModel().setFlag(wifi).map(tagSource::convert);
  }

  @Override
  public DataStream<List<PageItem>> getItemsByPage(int page) {
    // There is no range check here, so a zero or negative page reaches the data source as given.
    return currentModel().getItemsByPage(page).map(messageSource::convert);
  }

  @Override
  public DataStream<CategoryInfo> getCategories() {
    return currentModel().getCategories().map(shareSource::convert);
  }

  @Override
  public DataStream<ActionResult> postItem(ItemPayload content) {
    return currentModel().postItem(content).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> putItem(ItemPayload content) {
    return currentModel().putItem(content).map(configSource::convert);
  }

  @Override
  public DataStream<ArticleResult> getArticle(ArticleRequest subscriptionInfo) {
    return currentModel().getArticle(subscriptionInfo).map(rankingSource::map);
  }

  @Override
  public DataStream<ArticleDetail> getArticleDetail(RequestParams removeState) {
    return currentModel().getArticleDetail(removeState).map(themeSource::mapList);
  }

  @Override
  public DataStream<SearchResult> getTrending() {
    return currentModel().getTrending().map(uploadSource::convert);
  }

  @Override
  public DataStream<ThemeInfo> getThemes() {
    return currentModel().getThemes().map(commentSource::map);
  }

  @Override
  public DataStream<ActionResult> deleteCurrent() {
    return currentModel().deleteCurrent().map(configSource::convert);
  }

  @Override
  public DataStream<TagInfo> getTags(RequestParams removeState) {
    return currentModel().getTags(removeState).map(reportSource::mapList);
  }

  @Override
  public DataStream<BadgeInfo> getBadges() {
    return currentModel().getBadges().map(notificationSource::map);
  }

  @Override
  public DataStream<List<GroupItem>> getGroups() {
    return currentModel().getGroups().map(settingsSource::map);
  }

  @Override
  public DataStream<ActionResult> submitReview(ReviewPayload bindPhoneEntity) {
    return currentModel().submitReview(bindPhoneEntity).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> refreshThemes() {
    return currentModel().refreshThemes().map(configSource::convert);
  }

  /**
   * The user entity is ignored. Whatever the data source emits, the result is the conversion of a
   * fresh ResponseEntity.success().
   */
  private ActionResult convertSuccess(UserEntity userEntity) {
    return configSource.convert(ResponseEntity.success());
  }

  @Override
  public DataStream<ActionResult> getUserProfile() {
    // Each emitted profile becomes the same success ActionResult, and no user data reaches
    // callers.
    return currentModel().getUserProfile().map(this::convertSuccess);
  }

  @Override
  public DataStream<ActionResult> postMessage(MessagePayload userEmailPwdRegisterBindModel) {
    return currentModel().postMessage(userEmailPwdRegisterBindModel).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> putMessage(MessagePayload userEmailPwdRegisterBindModel) {
    return currentModel().putMessage(userEmailPwdRegisterBindModel).map(configSource::convert);
  }

  @Override
  public DataStream<List<FollowerItem>> getFollowers() {
    return currentModel().getFollowers().map(trendSource::map);
  }

  @Override
  public DataStream<ActionResult> deleteSearch(SearchQuery content) {
    return currentModel().deleteSearch(content).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> updateSearch(SearchQuery content) {
    return currentModel().updateSearch(content).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> saveSearch(SearchQuery content) {
    return currentModel().saveSearch(content).map(configSource::convert);
  }

  @Override
  public DataStream<RankingInfo> getRankings(RequestParams removeState) {
    return currentModel().getRankings(removeState).map(blockSource::mapList);
  }

  @Override
  public DataStream<ActionResult> getByNameFilter(String name) {
    return currentModel().getByNameFilter(name).map(configSource::convert);
  }

  @Override
  public DataStream<ReportInfo> getReports() {
    return currentModel().getReports().map(favoriteSource::map);
  }

  @Override
  public DataStream<CommentInfo> getComments(RequestParams removeState) {
    return currentModel().getComments(removeState).map(likeSource::mapList);
  }

  @Override
  public DataStream<ActionResult> postMessageRequest(MessageRequest content) {
    return currentModel().postMessageRequest(content).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> postComment(CommentPayload content) {
    return currentModel().postComment(content).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> postShare(SharePayload subscriptionInfo) {
    return currentModel().postShare(subscriptionInfo).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> refreshShares() {
    return currentModel().refreshShares().map(configSource::convert);
  }

  @Override
  public DataStream<ArticleResult> postFollow(FollowRequest virtualArticleContentEntity) {
    return currentModel().postFollow(virtualArticleContentEntity).map(rankingSource::map);
  }

  @Override
  public DataStream<List<RankingItem>> getRankingList() {
    // The source model's rankings are emitted first with errors dropped, then the current model's,
    // so callers may receive two lists.
    return fallbackTo(sourceModel().getRankingList(), currentModel().getRankingList()).map(bookmarkSource::map);
  }

  @Override
  public DataStream<List<UserInfo>> getUsers() {
    // The same UserInfoMapper serves this list result and the two name lookups below.
    return currentModel().getUsers().map(accountSource::map);
  }

  @Override
  public DataStream<UserInfo> getUserByName(String name) {
    return currentModel().getUserByName(name).map(accountSource::map);
  }

  @Override
  public DataStream<List<UserInfo>> getUsersByName(String name) {
    return currentModel().getUsersByName(name).map(accountSource::map);
  }

  @Override
  public DataStream<ActionResult> renameUser(RenamePayload content) {
    return currentModel().renameUser(content).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> deleteUser(String name) {
    // The name is forwarded unchanged; null or empty names are not rejected here.
    return currentModel().deleteUser(name).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> updateUser(String name) {
    return currentModel().updateUser(name).map(configSource::convert);
  }

  @Override
  public DataStream<ActionResult> renameGroup(RenamePayload content) {
    return currentModel().renameGroup(content).map(configSource::convert);
  }

  @Override
  public DataStream<List<NotificationItem>> getNotifications() {
    return currentModel().getNotifications().map(profileSource::map);
  }

  @Override
  public DataStream<List<TrendItem>> getTrendItems() {
    return currentModel().getTrendItems().map(sessionSource::convert);
  }

  @Override
  public DataStream<ThemeOptions> getThemeOptions() {
    return currentModel().getThemeOptions().map(authSource::convert);
  }

  @Override
  public DataStream<ActionResult> refreshFollowers() {
    return currentModel().refreshFollowers().map(configSource::convert);
  }
}
