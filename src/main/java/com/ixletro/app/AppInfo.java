/*
 * Carries connect_traffic totals as four long counters plus the list of TrafficItemModel plans;
 * ApiClient.fetchStatus emits it.
 */
package com.ixletro.app;

import java.util.List;

/**
 * The user's traffic (connect_traffic): totals and the plans held.
 */
public class AppInfo {

    /**
     * All four counters are long, so totals past the int range fit.
     */
    private long flow;
    private long duration;
    private long planFlow;
    private long planUsed;
    private List<TrafficItemModel> items;

    public long getFlow() {
        return flow;
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlanFlow() {
        return planFlow;
    }

    public void setPlanFlow(long planFlow) {
        this.planFlow = planFlow;
    }

    public long getPlanUsed() {
        return planUsed;
    }

    public void setPlanUsed(long planUsed) {
        this.planUsed = planUsed;
    }

    public List<TrafficItemModel> getItems() {
        return items;
    }

    /**
     * The list is kept by reference as given; a null list stays null.
     */
    public void setItems(List<TrafficItemModel> items) {
        this.items = items;
    }
}
