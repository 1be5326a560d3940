package com.ixletro.app;

import java.util.List;

/**
 * The user's traffic as the traffic manager shows it (ServerConverter fills it from AppInfo):
 * totals in KiB and seconds, and the plans held.
 */
public class TrafficPlanResult {

    private long flow;
    private long duration;
    private long planFlow;
    private long planUsed;
    private List<TrafficPlan> plans;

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

    public List<TrafficPlan> getPlans() {
        return plans;
    }

    public void setPlans(List<TrafficPlan> plans) {
        this.plans = plans;
    }
}
