/*
 * Implements ProxyContract by passing each call to the primary ConnectApi client inherited from
 * CachedRepository. Every method in this class uses getPrimary. An RxBus host-change event clears
 * the cached clients. The traffic methods first snapshot UserManager's traffic state, then compare
 * the synced sum with 1024. At or below it they skip the report. Above it they send the sum,
 * duration and plan, and update UserManager only after the server answers.
 */
package com.ixletro.app;

import com.alibaba.fastjson.JSONObject;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.connect.CodeEntity;
import com.ixletro.app.data.entity.connect.LineEntity;
import com.ixletro.app.data.entity.connect.SecretEntity;
import com.ixletro.app.data.entity.connect.TestTargetEntity;
import com.ixletro.app.data.entity.connect.TrafficEntity;
import com.ixletro.app.data.entity.connect.TrafficPlanEntity;
import com.ixletro.app.data.entity.user.OrderEntity;
import com.ixletro.app.data.utils.AssetJsonLoader;
import com.ixletro.app.data.utils.SecretUtils;
import com.ixletro.app.data.utils.UserManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;

@Singleton
public class ProxyRepository extends CachedRepository<ConnectApi> implements ProxyContract {

    @Inject
    ProxyRepository() {
        super();
        // Registering in the constructor means each instance, including every one the factory
        // creates, receives host-change events from construction on.
        RxBus.get().register(this);

    }

    /**
     * Clearing on the remote_host_changed2 tag makes the next getPrimary build a client against
     * the new host. The String payload is ignored.
     */
    @Subscribe(tags = {
            @Tag("remote_host_changed2")
    })
    public void onHostChanged(String object) {
        super.clearCache();
    }

    @Override
    public Observable<List<LineEntity>> getLines() {
        return getPrimary().getLines();
    }

    @Override
    public Observable<LineEntity> getCurrentLine() {
        return getPrimary().getCurrentLine();
    }

    @Override
    public Observable<ResponseEntity> selectLine(String lineId) {
        return getPrimary().selectLine(lineId);
    }

    @Override
    public Observable<SecretEntity> getSecret(String network) {
        return getPrimary().getLineSecret()
                .map(ProxyRepository::parseSecret);
    }

    /**
     * Reads field "v" from the response, decrypts it with SecretUtils and parses the plaintext
     * JSON into a SecretEntity.
     */
    private static SecretEntity parseSecret(JSONObject key) {
        String encrypt = key.getString("v");
        String decrypt = SecretUtils.decryptKey(encrypt);
        return JsonUtils.fromJson(decrypt, SecretEntity.class);
    }

    @Override
    public Observable<List<TestTargetEntity>> getTestTargets() {
        // On any request error the stream continues with the list loaded from the bundled
        // testTarget.json. That fallback Observable is created on every call, before any error
        // happens.
        return getPrimary().getTestTargets()
                .onErrorResumeNext(AssetJsonLoader.loadAssetList("testTarget.json", TestTargetEntity.class));
    }

    @Override
    public Observable<CodeEntity> getCode() {
        return getPrimary().getSsCode();
    }

    @Override
    public Observable<TrafficEntity> getTraffic() {
        // Both snapshots are taken on every call, including the branch that only fetches current
        // traffic.
        UserManager.obtainInstance().snapshotTrafficForSync();
        UserManager.obtainInstance().snapshotTrafficPlanTemp();
        // 未同步流量不超过1024时只拉取当前流量，不上报
        if (UserManager.obtainInstance().getTrafficSyncedSum() <= 1024) {
            // For example, a synced sum of 1024 takes this fetch-only path, while 1025 falls
            // through to reportTraffic.
            return getPrimary()
                    .getCurrentTraffic()
                    .doOnNext(UserManager.obtainInstance()::saveTraffic);
        }
        // The callbacks run in order for each emitted TrafficEntity: save it, apply the sync, then
        // finish the plan with false. If the report fails, none of them run.
        return getPrimary()
                .reportTraffic(UserManager.obtainInstance().getTrafficSyncedSum(),
                        UserManager.obtainInstance().getTrafficDurationSyncedSum(),
                        UserManager.obtainInstance().getTrafficPlanTemp())
                .doOnNext(UserManager.obtainInstance()::saveTraffic)
                .doOnNext(ProxyRepository::resetTrafficFlag)
                .doOnNext(ProxyRepository::setTrafficFlag);
    }

    /**
     * These helpers are overloaded by parameter type. The method references in getTraffic resolve
     * to the TrafficEntity versions, and those in deleteTarget resolve to the ResponseEntity ones.
     */
    private static void resetTrafficFlag(TrafficEntity trafficEntity) {
        UserManager.obtainInstance().applyTrafficSync();
    }

    private static void setTrafficFlag(TrafficEntity trafficEntity) {
        UserManager.obtainInstance().finishTrafficPlan(false);
    }

    @Override
    public Observable<ResponseEntity> deleteTarget(String p) {
        UserManager.obtainInstance().snapshotTrafficForSync();
        UserManager.obtainInstance().snapshotTrafficPlanTemp();
        // At or below 1024, no request is made. The caller receives a Observable built from a
        // NullPointerException and must handle that path.
        if (UserManager.obtainInstance().getTrafficSyncedSum() <= 1024) {
            return Observable.error(new NullPointerException());
        }
        // Unlike getTraffic, this path sends p with the sums, saves no traffic, and finishes the
        // plan with true.
        return getPrimary()
                .updateTraffic(p, UserManager.obtainInstance().getTrafficSyncedSum(),
                        UserManager.obtainInstance().getTrafficDurationSyncedSum(),
                        UserManager.obtainInstance().getTrafficPlanTemp())
                .doOnNext(ProxyRepository::resetTrafficFlag)
                .doOnNext(ProxyRepository::setTrafficFlag);
    }

    private static void resetTrafficFlag(ResponseEntity responseEntity) {
        UserManager.obtainInstance().applyTrafficSync();
    }

    private static void setTrafficFlag(ResponseEntity responseEntity) {
        UserManager.obtainInstance().finishTrafficPlan(true);
    }

    @Override
    public Observable<List<TrafficPlanEntity>> getTrafficPlans() {
        return getPrimary().getTrafficPlans();
    }

    @Override
    public Observable<OrderEntity> getOrder(OrderRequest paramsOrder) {
        // The order type is sent as its getValue() code, not as the enum itself.
        return getPrimary()
                .createOrder(paramsOrder.getPlanId(),
                        paramsOrder.getPrice(),
                        paramsOrder.getType().getValue(),
                        paramsOrder.getPayType());
    }

    @Override
    public Observable<ResponseEntity> sendReport(PayEnableRequest payment) {
        return getPrimary().reportPlanPurchase(payment.getPlanId(),
                payment.getOrderId(),
                payment.getPrice(),
                payment.getPurchaseNo(),
                payment.getPurchasePrice());
    }

    @Override
    public Observable<ResponseEntity> submitRequest(MessageRequest status) {
        // The status is sent as its getValue() code.
        return getPrimary()
                .updateOrder(status.getOrderId()
                        , status.getStatus().getValue()
                        , status.getPurchaseNo()
                        , status.getPurchasePrice());
    }

}
