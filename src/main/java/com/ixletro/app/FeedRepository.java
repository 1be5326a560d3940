/*
 * Serves feed requests by calling the current model of a FeedDataSource pool and converting each
 * raw result, either with a dedicated mapper or with the shared ResponseConverter. Two reads,
 * banners and animation settings, first try the source model and then fall back to the current
 * model through the base-class helpers. The ThreadExecutor is not passed to this constructor; the
 * factory sets it afterwards.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class FeedRepository extends BaseRepository<AppInfoContract, FeedDataSource> implements FeedRepositoryContract {

  private AnimationConfigMapper animationConfigMapper;
  private LocationMapper locationMapper;
  private NotificationMapper notificationMapper;
  private BannerMapper bannerMapper;
  private NotificationListMapper notificationListMapper;
  private VersionMapper versionMapper;
  private TestListMapper testListMapper;
  private ResponseConverter responseConverter;

  @Inject
  FeedRepository(FeedDataSource source, TestListMapper testListMapper, ResponseConverter responseConverter, VersionMapper versionMapper, NotificationListMapper notificationListMapper, BannerMapper bannerMapper, NotificationMapper notificationMapper, LocationMapper locationMapper, AnimationConfigMapper animationConfigMapper) {
    super(source);
    this.animationConfigMapper = animationConfigMapper;
    this.locationMapper = locationMapper;
    this.notificationMapper = notificationMapper;
    this.bannerMapper = bannerMapper;
    this.notificationListMapper = notificationListMapper;
    this.versionMapper = versionMapper;
    this.testListMapper = testListMapper;
    this.responseConverter = responseConverter;
  }

  @Override
  public Observable<ApiResponse> submit(FeedQuery query) {
    // submit, refresh and delete all pass through ResponseConverter, so their results share one
    // ApiResponse form.
    return currentModel().postAction(query).map(responseConverter::convert);
  }

  @Override
  public Observable<ClearRequest> clear() {
    return currentModel().getVersion().map(versionMapper::map);
  }

  @Override
  public Observable<ApiResponse> refresh() {
    return currentModel().fetchMapConfig().map(responseConverter::convert);
  }

  @Override
  public Observable<GeneralNotifications> upload(PageRequest pageRequest) {
    return currentModel().getNotifications(pageRequest).map(notificationListMapper::map);
  }

  @Override
  public Observable<ApiResponse> delete(String name) {
    return currentModel().acknowledge(name).map(responseConverter::convert);
  }

  @Override
  public Observable<List<ListItem>> loadList() {
    // Source banners come first, with any source error dropped, and then the current model's
    // banners follow. A subscriber can therefore receive two lists, each mapped separately.
    return fallbackTo(sourceModel().getBanners(), currentModel().getBanners()).map(bannerMapper::map);
  }

  @Override
  public Observable<CountResult> count() {
    return currentModel().getNotification().map(notificationMapper::map);
  }

  @Override
  public Observable<GeneralRequestLocation> sync() {
    return currentModel().getLocation().map(locationMapper::map);
  }

  @Override
  public Observable<AnimationConfig> loadSettings() {
    // Only one settings item reaches the caller: the source's if it emits one, otherwise the
    // current model's. The current model is not queried when the source delivers.
    return fallbackToOrEmpty(sourceModel().getAnimationConfig(), currentModel().getAnimationConfig()).map(animationConfigMapper::map);
  }
}
