package com.ixletro.app;

import java.util.List;

import rx.Observable;

/**
 * The connect data path as the use cases (ConnectModule) see it: lines, the current line and its
 * secret, test targets, traffic and traffic plans. MainRepository serves it.
 */
public interface ApiClient {

    /** All lines (connect_lines). */
    Observable<List<ItemInfo>> fetchVipList();

    /** The user's current line (connect_user_line). */
    Observable<ItemInfo> fetchDefault();

    /** Selects a line by id (connect_user_update_line). */
    Observable<ApiResponse> fetchById(String lineId);

    /** The current line's secret (connect_request_secret). */
    Observable<SecretModel> lookup(String key);

    /** Test targets, cached and remote (connect_request_test_targets). */
    Observable<List<ClientItem>> fetchItemList();

    /** The ss code (connect_request_code). */
    Observable<CodeModel> fetchSummary();

    /** Current traffic (connect_traffic). */
    Observable<AppInfo> fetchStatus();

    /** Reports traffic used on a line (connect_update). */
    Observable<ApiResponse> fetchByName(String lineId);

    /** Traffic plans (connect_plan_list). */
    Observable<List<TrafficPlanModel>> fetchRecordList();

    /** Creates a traffic plan order (connect_create_order). */
    Observable<ArticleModel> fetchArticle(OrderRequest request);

    /** Opens a paid plan (connect_open_plan). */
    Observable<ApiResponse> fetchDetail(PayEnableRequest request);

    /** Updates an order's status (connect_update_order). */
    Observable<ApiResponse> fetchByKey(MessageRequest request);
}
