package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Most calls read only the current model and map its result. getListItems and getHistory also
 * consult the source model.
 */
@Singleton
public class FeedRepository extends BaseRepository<AppInfoContract, FeedDataSource> implements FeedRepositoryContract {

  private AnimationConfigMapper historyMapper;
  private LocationMapper profileMapper;
  private NotificationMapper statusMapper;
  private BannerMapper listItemMapper;
  private NotificationListMapper detailsMapper;
  private VersionMapper settingsMapper;
  private TestListMapper resourceListMapper;
  private ResponseConverter responseMapper;

  /**
   * Each mapper is stored by its type, and the parameter names do not describe the mapper that is
   * passed in.
   */
  @Inject
  FeedRepository(FeedDataSource source, TestListMapper resourceListToInstance, ResponseConverter responseToResource, VersionMapper settingsToParam, NotificationListMapper notificationListToInstance, BannerMapper imageListToInstance, NotificationMapper statusToParam, LocationMapper profileToUser, AnimationConfigMapper addToInstance) {
    super(source);
    historyMapper = addToInstance;
    profileMapper = profileToUser;
    statusMapper = statusToParam;
    listItemMapper = imageListToInstance;
    detailsMapper = notificationListToInstance;
    settingsMapper = settingsToParam;
    resourceListMapper = resourceListToInstance;
    responseMapper = responseToResource;
  }

  @Override
  public Observable<ApiResponse> submit(FeedQuery query) {
    return currentModel().postAction(query).map(responseMapper::convert);
  }

  @Override
  public Observable<ClearRequest> clear() {
    return currentModel().getVersion().map(settingsMapper::map);
  }

  @Override
  public Observable<ApiResponse> refresh() {
    return currentModel().fetchMapConfig().map(responseMapper::convert);
  }

  @Override
  public Observable<GeneralNotifications> upload(PageRequest removeState) {
    return currentModel().getNotifications(removeState).map(detailsMapper::map);
  }

  @Override
  public Observable<ApiResponse> delete(String name) {
    return currentModel().acknowledge(name).map(responseMapper::convert);
  }

  @Override
  public Observable<List<ListItem>> loadList() {
    // The source model's items come first and its errors are dropped. The current model's items
    // always follow, so subscribers can receive both.
    return fallbackTo(sourceModel().getBanners(), currentModel().getBanners()).map(listItemMapper::map);
  }

  @Override
  public Observable<CountResult> count() {
    return currentModel().getNotification().map(statusMapper::map);
  }

  @Override
  public Observable<GeneralRequestLocation> sync() {
    return currentModel().getLocation().map(profileMapper::map);
  }

  @Override
  public Observable<AnimationConfig> loadSettings() {
    // Only the first emitted value is kept. That is the source model's history if it yields one,
    // otherwise the current model's.
    return fallbackToOrEmpty(sourceModel().getAnimationConfig(), currentModel().getAnimationConfig()).map(historyMapper::map);
  }
}
