package com.ixletro.app;

/**
 * The traffic report of /users/traffic: the first value is sent as the flow (f), the second as
 * the duration (d).
 */
public class RequestBodyH {
    private long trafficId;
    private long flowType;

    public long getTrafficId() {
        return trafficId;
    }

    public void setTrafficId(long trafficId) {
        this.trafficId = trafficId;
    }

    public long getFlowType() {
        return flowType;
    }

    public void setFlowType(long flowType) {
        this.flowType = flowType;
    }
}
