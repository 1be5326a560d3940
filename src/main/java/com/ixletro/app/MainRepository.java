/*
 * Turns calls on a ConnectPool-backed model into app types. Each method makes one request on
 * currentModel() and maps the emission through one injected converter, so the converter decides
 * the shape the caller gets. fetchItemList alone combines two sources with fallbackTo. The
 * converters are set once in the constructor and shared by all calls; MainRepository_Factory hands
 * a ThreadExecutor to RepositoryInjector only after construction.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;

@Singleton
public class MainRepository extends BaseRepository<ConnectContract, ConnectPool> implements ApiClient {
    private OrderMapper2 orderMapper;
    private TrafficPlanConverter trafficPlanConverter;
    private TrafficConverter trafficConverter;
    private CodeConverter codeConverter;
    private TestTargetConverter testTargetConverter;
    private SecretConverter2 secretConverter;
    private ResponseConverter responseConverter;
    private LineConverter2 lineConverter;

    @Inject
    MainRepository(final ConnectPool component, final LineConverter2 lineConverter,
                   final ResponseConverter responseConverter,
                   final SecretConverter2 secretConverter,
                   final TestTargetConverter testTargetConverter,
                   final CodeConverter codeConverter,
                   final TrafficConverter trafficConverter,
                   final TrafficPlanConverter trafficPlanConverter,
                   final OrderMapper2 orderMapper) {
        // Parameter order must match the argument order in MainRepository_Factory.newInstance; the
        // order of the assignments below has no effect.
        super(component);
        this.orderMapper = orderMapper;
        this.trafficPlanConverter = trafficPlanConverter;
        this.trafficConverter = trafficConverter;
        this.codeConverter = codeConverter;
        this.testTargetConverter = testTargetConverter;
        this.secretConverter = secretConverter;
        this.responseConverter = responseConverter;
        this.lineConverter = lineConverter;
    }

    @Override
    public Observable<List<ItemInfo>> fetchVipList() {
        // getLines emits the whole list, and lineConverter converts it in one call; fetchDefault
        // reuses the same converter for a single line.
        return this.currentModel().getLines().map(this.lineConverter::convert);
    }

    @Override
    public Observable<ItemInfo> fetchDefault() {
        return this.currentModel().getCurrentLine().map(this.lineConverter::convert);
    }

    @Override
    public Observable<ApiResponse> fetchById(final String code) {
        // responseConverter is shared by selectLine, deleteTarget, sendReport and submitRequest.
        return this.currentModel().selectLine(code).map(this.responseConverter::convert);
    }

    @Override
    public Observable<SecretModel> lookup(final String clientID) {
        // The client id goes straight to getSecret, and secretConverter builds the SecretModel.
        return this.currentModel().getSecret(clientID).map(this.secretConverter::convert);
    }

    @Override
    public Observable<List<ClientItem>> fetchItemList() {
        // The only call that also reads sourceModel(); the cached list (a miss is an error, skipped)
        // then the remote one go through a single testTargetConverter step.
        return this.fallbackTo(
            this.sourceModel().getTestTargets(),
            this.currentModel().getTestTargets()
        ).map(this.testTargetConverter::convert);
    }

    @Override
    public Observable<CodeModel> fetchSummary() {
        // fetchSummary reads getCode and fetchStatus reads getTraffic, each with its own
        // converter.
        return this.currentModel().getCode().map(this.codeConverter::convert);
    }

    @Override
    public Observable<AppInfo> fetchStatus() {
        return this.currentModel().getTraffic().map(this.trafficConverter::convert);
    }

    @Override
    public Observable<ApiResponse> fetchByName(final String clientId) {
        // Calls deleteTarget with the given client id and reports the result through
        // responseConverter.
        return this.currentModel().deleteTarget(clientId).map(this.responseConverter::convert);
    }

    @Override
    public Observable<List<TrafficPlanModel>> fetchRecordList() {
        // Converts the whole plan list in one step.
        return this.currentModel().getTrafficPlans().map(this.trafficPlanConverter::convert);
    }

    @Override
    public Observable<ArticleModel> fetchArticle(final OrderRequest request) {
        // The only call mapped with orderMapper.map rather than a converter's convert.
        return this.currentModel().getOrder(request).map(this.orderMapper::map);
    }

    @Override
    public Observable<ApiResponse> fetchDetail(final PayEnableRequest request) {
        // sendReport here and submitRequest below take the request object whole; its fields are
        // not unpacked or checked in this class.
        return this.currentModel().sendReport(request).map(this.responseConverter::convert);
    }

    @Override
    public Observable<ApiResponse> fetchByKey(final MessageRequest request) {
        return this.currentModel().submitRequest(request).map(this.responseConverter::convert);
    }
}
