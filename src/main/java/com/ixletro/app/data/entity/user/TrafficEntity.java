/*
 * Traffic snapshot holding flow, duration and an update time. It is separate from the connect
 * package's TrafficEntity of the same simple name, which adds plan totals and items.
 */
package com.ixletro.app.data.entity.user;

public class TrafficEntity {
    private long updateTime;
    private long flow;
    private long duration;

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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
