/*
 * Declares the connection operations (lines, test targets, secrets, codes, traffic, plans, orders
 * and reports) as RxJava 1 Observables. ConnectDelegate serves them through a ProxyContract, and
 * ConnectRepository serves them from a TestTargetCache. ConnectPool holds the delegate as its
 * first slot and the repository as its second.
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
import rx.Observable;

public interface ConnectContract extends Component2 {

    Observable<List<LineEntity>> getLines();

    Observable<LineEntity> getCurrentLine();

    /**
     * ConnectDelegate's version stores each emitted list in TestTargetCache, and
     * ConnectRepository's version reads from that same cache.
     */
    Observable<List<TestTargetEntity>> getTestTargets();

    Observable<SecretEntity> getSecret(String mobile);

    Observable<CodeEntity> getCode();

    Observable<ResponseEntity> selectLine(String mobile);

    Observable<TrafficEntity> getTraffic();

    Observable<List<TrafficPlanEntity>> getTrafficPlans();

    Observable<OrderEntity> getOrder(OrderRequest orderRequest);

    Observable<ResponseEntity> submitRequest(MessageRequest messageRequest);

    Observable<ResponseEntity> deleteTarget(String url);

    Observable<ResponseEntity> sendReport(PayEnableRequest payEnableRequest);

}
