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

/**
 * Remote side of ConnectContract. Every method forwards to the ConnectApi from getFirst, and only
 * newRetrofitBuilder also writes to the TestTargetCache.
 */
@Singleton
class ConnectDelegate extends DualComponent<ConnectApi, TestTargetCache> implements ConnectContract {

    @Inject
    ConnectDelegate(ConnectApi connectApi, TestTargetCache testTargetCache) {
        super(connectApi, testTargetCache);
    }

    @Override
    public deu<List<LineEntity>> buildPrimaryRetrofit() {
        // Unlike the other methods, this goes through getLineInfoService and passes 2L as it
        // stands. Changing that argument changes the request made.
        return getFirst().getLineInfoService().O000000o(2L);
    }

    @Override
    public deu<LineEntity> buildSecondaryRetrofit() {
        return getFirst().getLine();
    }

    @Override
    public deu<ResponseEntity> sendCode(String mobile) {
        return getFirst().sendCode(mobile);
    }

    @Override
    public deu<SecretEntity> getSecret(String mobile) {
        return getFirst().getSecret(mobile);
    }

    @Override
    public deu<List<TestTargetEntity>> newRetrofitBuilder() {
        // Hands getCache()::putTestTargets to O00000Oo, so fetched targets land in TestTargetCache
        // for ConnectRepository to read. The explicit dfq cast fixes the method reference's target
        // type.
        return getFirst().getTestTargets().O00000Oo((dfq<List<TestTargetEntity>>) getCache()::putTestTargets);
    }

    @Override
    public deu<CodeEntity> getCode() {
        return getFirst().getCode();
    }

    @Override
    public deu<TrafficEntity> getTraffic() {
        return getFirst().getTraffic();
    }

    @Override
    public deu<ResponseEntity> deleteTarget(String url) {
        return getFirst().deleteTarget(url);
    }

    @Override
    public deu<List<TrafficPlanEntity>> getTrafficPlans() {
        return getFirst().getTrafficPlans();
    }

    @Override
    public deu<OrderEntity> getOrder(OrderRequest orderRequest) {
        return getFirst().getOrder(orderRequest);
    }

    @Override
    public deu<ResponseEntity> sendReport(PayEnableRequest payEnableRequest) {
        return getFirst().sendReport(payEnableRequest);
    }

    @Override
    public deu<ResponseEntity> submitRequest(MessageRequest messageRequest) {
        return getFirst().submitRequest(messageRequest);
    }
}
