/*
 * Holds the user's traffic totals, flow, duration and update time, as plain long fields that read
 * 0 until set; nothing here checks or converts them.
 */
package com.ixletro.app;

/**
 * The user's traffic totals as TrafficMapper maps them.
 */
public class Traffic {
    private long flow;
    private long duration;
    private long updateTime;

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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
