package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Most calls read only the current model and map its result. getListItems and getHistory also
 * consult the source model.
 */
@Singleton
public class FeedRepository extends BaseRepository<FeedDataSource, FeedDataSourceProvider> implements FeedGateway {

  private FeedHistoryMapper historyMapper;
  private FeedProfileMapper profileMapper;
  private FeedStatusMapper statusMapper;
  private FeedListItemMapper listItemMapper;
  private FeedDetailsMapper detailsMapper;
  private FeedSettingsMapper settingsMapper;
  private FeedResourceListMapper resourceListMapper;
  private ResponseMapper responseMapper;

  /**
   * Each mapper is stored by its type, and the parameter names do not describe the mapper that is
   * passed in.
   */
  @Inject
  FeedRepository(FeedDataSourceProvider source, FeedResourceListMapper resourceListToInstance, ResponseMapper responseToResource, FeedSettingsMapper settingsToParam, FeedDetailsMapper notificationListToInstance, FeedListItemMapper imageListToInstance, FeedStatusMapper statusToParam, FeedProfileMapper profileToUser, FeedHistoryMapper addToInstance) {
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
  public DataStream<ActionResult> getItemsByQuery(FeedQuery query) {
    return currentModel().postAction(query).map(responseMapper::convert);
  }

  @Override
  public DataStream<FeedSettings> getSettings() {
    return currentModel().fetchSettings().map(settingsMapper::map);
  }

  @Override
  public DataStream<ActionResult> getFavorites() {
    return currentModel().fetchFavorites().map(responseMapper::convert);
  }

  @Override
  public DataStream<FeedDetails> getDetailsById(RequestParams removeState) {
    return currentModel().getNotifications(removeState).map(detailsMapper::map);
  }

  @Override
  public DataStream<ActionResult> getByName(String name) {
    return currentModel().acknowledge(name).map(responseMapper::convert);
  }

  @Override
  public DataStream<List<FeedListItem>> getListItems() {
    // The source model's items come first and its errors are dropped. The current model's items
    // always follow, so subscribers can receive both.
    return fallbackTo(sourceModel().newRetrofitBuilder(), currentModel().newRetrofitBuilder()).map(listItemMapper::map);
  }

  @Override
  public DataStream<FeedStatus> getStatus() {
    return currentModel().fetchStatus().map(statusMapper::map);
  }

  @Override
  public DataStream<FeedProfile> getProfile() {
    return currentModel().fetchProfile().map(profileMapper::map);
  }

  @Override
  public DataStream<FeedHistory> getHistory() {
    // Only the first emitted value is kept. That is the source model's history if it yields one,
    // otherwise the current model's.
    return fallbackToOrEmpty(sourceModel().fetchHistory(), currentModel().fetchHistory()).map(historyMapper::map);
  }
}
