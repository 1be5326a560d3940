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

/**
 * Implemented both by ConnectDelegate, which goes remote through ConnectApi, and by
 * ConnectRepository, which reads TestTargetCache. This lets ConnectPool hold either one as a
 * ConnectContract.
 */
public interface ConnectContract extends Component2 {

    deu<List<LineEntity>> buildPrimaryRetrofit();

    deu<LineEntity> buildSecondaryRetrofit();

    /**
     * Both implementations share this list of test targets. The remote side stores it into
     * TestTargetCache, and the cache side reads it back.
     */
    deu<List<TestTargetEntity>> newRetrofitBuilder();

    deu<SecretEntity> getSecret(String mobile);

    deu<CodeEntity> getCode();

    deu<ResponseEntity> sendCode(String mobile);

    deu<TrafficEntity> getTraffic();

    deu<List<TrafficPlanEntity>> getTrafficPlans();

    deu<OrderEntity> getOrder(OrderRequest orderRequest);

    deu<ResponseEntity> submitRequest(MessageRequest messageRequest);

    /**
     * The parameter is named target in ConnectRepository. Only its position binds callers.
     */
    deu<ResponseEntity> deleteTarget(String url);

    deu<ResponseEntity> sendReport(PayEnableRequest payEnableRequest);

}
