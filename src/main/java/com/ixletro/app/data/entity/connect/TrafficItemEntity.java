/*
 * One plan's usage entry parsed from JSON: plan id, used and total flow, creation and end times,
 * an end date string and a name. These items fill the items list of the connect TrafficEntity.
 */
package com.ixletro.app.data.entity.connect;

import com.alibaba.fastjson.annotation.JSONField;

public class TrafficItemEntity {
    /**
     * Only plan_id needs an annotation. The other fields already carry the key spelling, for
     * example create_time, so their accessors getCreate_time and setCreate_time bind to matching
     * keys.
     */
    @JSONField(name = "plan_id")
    private int planId;

    private long used;
    private long flow;
    /**
     * The numeric times are primitive longs that default to 0.
     */
    private long create_time;
    private long over_time;
    /**
     * over_date is a String kept as sent, separate from over_time; nothing here converts between
     * the two.
     */
    private String over_date;
    private String name;

    public TrafficItemEntity() {
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public long getUsed() {
        return used;
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }

    public long getFlow() {
        return flow;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setOver_time(long over_time) {
        this.over_time = over_time;
    }

    public long getOver_time() {
        return over_time;
    }

    public void setOver_date(String over_date) {
        this.over_date = over_date;
    }

    public String getOver_date() {
        return over_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
