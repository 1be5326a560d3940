/*
 * Local side of ConnectContract, built on CacheHolder with a TestTargetCache. getTestTargets is
 * its one method that reads that cache. ConnectApiImplFactory creates it, and ConnectPool exposes
 * it as the second slot, next to ConnectDelegate in the first.
 */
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
import rx.Observable;

public class ConnectRepository extends CacheHolder<TestTargetCache> implements ConnectContract {

    /**
     * This constructor is protected, yet ConnectApiImplFactory can call it because both classes
     * share the package.
     */
    @Inject
    protected ConnectRepository(TestTargetCache testTargetCache) {
        super(testTargetCache);
    }

    @Override
    public Observable<ResponseEntity> sendReport(PayEnableRequest payEnableRequest) {
        return null;
    }

    @Override
    public Observable<OrderEntity> getOrder(OrderRequest orderRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> submitRequest(MessageRequest messageRequest) {
        return null;
    }

    @Override
    public Observable<ResponseEntity> selectLine(String phone) {
        return null;
    }

    @Override
    public Observable<SecretEntity> getSecret(String mobile) {
        return null;
    }

    @Override
    public Observable<List<LineEntity>> getLines() {
        return null;
    }

    @Override
    public Observable<ResponseEntity> deleteTarget(String target) {
        return null;
    }

    @Override
    public Observable<LineEntity> getCurrentLine() {
        return null;
    }

    /**
     * Reads test targets from TestTargetCache. That cache type is filled by
     * ConnectDelegate.getTestTargets through putTestTargets, so this returns what a remote
     * fetch stored.
     */
    @Override
    public Observable<List<TestTargetEntity>> getTestTargets() {
        // Hands back the cache's Observable unchanged. What it emits before any remote fetch has
        // filled the cache depends on TestTargetCache itself.
        return getCache().getTestTargets();
    }

    @Override
    public Observable<CodeEntity> getCode() {
        return null;
    }

    @Override
    public Observable<TrafficEntity> getTraffic() {
        return null;
    }

    @Override
    public Observable<List<TrafficPlanEntity>> getTrafficPlans() {
        return null;
    }

}
