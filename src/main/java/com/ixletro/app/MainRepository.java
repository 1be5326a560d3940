package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Each method takes the call from currentModel() (loadTickets also sourceModel()) and chains
 * exactly one converter onto it.
 */
@Singleton
public class MainRepository extends BaseRepository<ProxyApi, RepositoryComponent> implements ApiClient {
    /**
     * All converters are assigned once in the constructor and never reassigned.
     */
    private OrderMapper2 orderMapper;
    private TrafficPlanConverter trafficPlanConverter;
    private TrafficConverter trafficConverter;
    private CodeConverter codeConverter;
    private TestTargetConverter testTargetConverter;
    private SecretConverter2 secretConverter;
    private ResponseConverter responseConverter;
    private LineConverter2 lineConverter;

    @Inject
    MainRepository(final RepositoryComponent component, final LineConverter2 lineConverter,
                   final ResponseConverter responseConverter,
                   final SecretConverter2 secretConverter,
                   final TestTargetConverter testTargetConverter,
                   final CodeConverter codeConverter,
                   final TrafficConverter trafficConverter,
                   final TrafficPlanConverter trafficPlanConverter,
                   final OrderMapper2 orderMapper) {
        // super(component) runs before the converters are assigned, so the base constructor never
        // sees them set.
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
    public deu<List<ItemInfo>> loadBanners() {
        // loadBanners and loadDefaultItem share lineConverter.
        return this.currentModel().buildPrimaryRetrofit().O00000o(this.lineConverter::convert);
    }

    @Override
    public deu<ItemInfo> loadDefaultItem() {
        return this.currentModel().buildSecondaryRetrofit().O00000o(this.lineConverter::convert);
    }

    @Override
    public deu<ApiResponse> sendCode(final String code) {
        // responseConverter is shared by sendCode, deleteTarget, sendReport and submitRequest.
        return this.currentModel().sendCode(code).O00000o(this.responseConverter::convert);
    }

    @Override
    public deu<SecretModel> getSecret(final String clientID) {
        return this.currentModel().getSecret(clientID).O00000o(this.secretConverter::convert);
    }

    @Override
    public deu<List<ClientItem>> loadTickets() {
        // The only call that also reads sourceModel(); both results go to mergeWith before a
        // single testTargetConverter step.
        return this.mergeWith(
            this.sourceModel().newRetrofitBuilder(),
            this.currentModel().newRetrofitBuilder()
        ).O00000o(this.testTargetConverter::convert);
    }

    @Override
    public deu<CodeModel> loadAppInfo() {
        return this.currentModel().getCode().O00000o(this.codeConverter::convert);
    }

    @Override
    public deu<AppInfo> loadConfig() {
        return this.currentModel().getTraffic().O00000o(this.trafficConverter::convert);
    }

    @Override
    public deu<ApiResponse> deleteTarget(final String clientId) {
        return this.currentModel().deleteTarget(clientId).O00000o(this.responseConverter::convert);
    }

    @Override
    public deu<List<TrafficPlanModel>> loadGroups() {
        return this.currentModel().getTrafficPlans().O00000o(this.trafficPlanConverter::convert);
    }

    @Override
    public deu<ArticleModel> getOrder(final OrderRequest request) {
        return this.currentModel().getOrder(request).O00000o(this.orderMapper::map);
    }

    @Override
    public deu<ApiResponse> sendReport(final PayEnableRequest request) {
        return this.currentModel().sendReport(request).O00000o(this.responseConverter::convert);
    }

    @Override
    public deu<ApiResponse> submitRequest(final MessageRequest request) {
        return this.currentModel().submitRequest(request).O00000o(this.responseConverter::convert);
    }
}
