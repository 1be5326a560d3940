/*
 * Carries one traffic plan the user holds from the use case as plain fields with no checks.
 * NodeConverter builds a TrafficPlan from it for the traffic manager, as TrafficPlan's own comment
 * states. Each setter stores only its own field, so values that belong together stay consistent
 * only if callers set them that way.
 */
package com.ixletro.app;

/**
 * One traffic plan the user holds, as the use case hands it on.
 */
public class TrafficItemModel {

    private int planId;
    private String name;
    /**
     * Stored apart from flow; nothing here keeps used at or below flow.
     */
    private long used;
    private long flow;
    private long createTime;
    /**
     * Stored apart from overDate; this class doesn't derive one from the other.
     */
    private long overTime;
    private String overDate;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public long getFlow() {
        return flow;
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }
}
