package com.ixletro.app;

/**
 * One traffic plan the user holds, as the traffic manager lists it (NodeConverter fills it from
 * TrafficItemModel). Amounts are in KiB; overTime in seconds, overDate as the server formats it.
 */
public class TrafficPlan {

    private int id;
    private String name;
    private long createTime;
    private long used;
    private long total;
    private long overTime;
    private String overDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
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
