/*
 * Usage summary parsed from JSON: overall flow and duration, the plan_flow and plan_used totals,
 * and a list of per-plan TrafficItemEntity records.
 */
package com.ixletro.app.data.entity.connect;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TrafficEntity {
    /**
     * All counters are primitive longs, so keys absent from the JSON read as 0 rather than null.
     */
    private long flow;
    private long duration;
    @JSONField(name = "plan_flow")
    private long planFlow;
    @JSONField(name = "plan_used")
    private long planUsed;
    /**
     * No default list is assigned, so when the JSON has no items key this stays null, not empty.
     */
    private List<TrafficItemEntity> items;

    public TrafficEntity() {
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }

    public long getFlow() {
        return flow;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setPlanFlow(long planFlow) {
        this.planFlow = planFlow;
    }

    public long getPlanFlow() {
        return planFlow;
    }

    public void setPlanUsed(long planUsed) {
        this.planUsed = planUsed;
    }

    public long getPlanUsed() {
        return planUsed;
    }

    public void setItems(List<TrafficItemEntity> items) {
        this.items = items;
    }

    public List<TrafficItemEntity> getItems() {
        return items;
    }
}
