package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.connect.CodeEntity;
import com.ixletro.app.data.entity.connect.LineEntity;
import com.ixletro.app.data.entity.connect.SecretEntity;
import com.ixletro.app.data.entity.connect.TestTargetEntity;
import com.ixletro.app.data.entity.connect.TrafficEntity;
import com.ixletro.app.data.entity.connect.TrafficPlanEntity;
import com.ixletro.app.data.entity.user.OrderEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;
import rx.functions.Action1;

/**
 * Remote side of ConnectContract. Every method forwards to the ProxyContract from getFirst, and only
 * getTestTargets also writes to the TestTargetCache.
 */
@Singleton
class ConnectDelegate extends DualComponent<ProxyContract, TestTargetCache> implements ConnectContract {

    @Inject
    ConnectDelegate(ProxyContract connectApi, TestTargetCache testTargetCache) {
        super(connectApi, testTargetCache);
    }

    @Override
    public Observable<List<LineEntity>> getLines() {
        // Unlike the other methods, this retries a failed request (2L) as it
        // stands. Changing that argument changes the request made.
        return getFirst().getLines().retry(2L);
    }

    @Override
    public Observable<LineEntity> getCurrentLine() {
        return getFirst().getCurrentLine();
    }

    @Override
    public Observable<ResponseEntity> selectLine(String mobile) {
        return getFirst().selectLine(mobile);
    }

    @Override
    public Observable<SecretEntity> getSecret(String mobile) {
        return getFirst().getSecret(mobile);
    }

    @Override
    public Observable<List<TestTargetEntity>> getTestTargets() {
        // Hands getCache()::saveTestTargets to doOnNext, so fetched targets land in TestTargetCache
        // for ConnectRepository to read. The explicit Action1 cast fixes the method reference's target
        // type.
        return getFirst().getTestTargets().doOnNext((Action1<List<TestTargetEntity>>) getCache()::saveTestTargets);
    }

    @Override
    public Observable<CodeEntity> getCode() {
        return getFirst().getCode();
    }

    @Override
    public Observable<TrafficEntity> getTraffic() {
        return getFirst().getTraffic();
    }

    @Override
    public Observable<ResponseEntity> deleteTarget(String url) {
        return getFirst().deleteTarget(url);
    }

    @Override
    public Observable<List<TrafficPlanEntity>> getTrafficPlans() {
        return getFirst().getTrafficPlans();
    }

    @Override
    public Observable<OrderEntity> getOrder(OrderRequest orderRequest) {
        return getFirst().getOrder(orderRequest);
    }

    @Override
    public Observable<ResponseEntity> sendReport(PayEnableRequest payEnableRequest) {
        return getFirst().sendReport(payEnableRequest);
    }

    @Override
    public Observable<ResponseEntity> submitRequest(MessageRequest messageRequest) {
        return getFirst().submitRequest(messageRequest);
    }
}
