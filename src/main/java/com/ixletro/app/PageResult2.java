/*
 * A bean for one VIP upgrade: the plan it moves from and the plan it moves to, each as an id and a
 * name, plus the upgrade's own id, duration and price. All fields have plain accessors.
 */
package com.ixletro.app;

/**
 * The VIP upgrade plan as VipPlanUpdateConverter maps it.
 */
public class PageResult2 {
    private String id;
    /**
     * The plan ids are ints while the upgrade id is a String, so the two kinds of id can't be used
     * in place of each other.
     */
    private int fromPlanId;
    private String fromPlanName;
    private int toPlanId;
    private String toPlanName;
    /**
     * duration and price are Strings kept as given; nothing here parses or compares them.
     */
    private String duration;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromPlanId() {
        return fromPlanId;
    }

    public void setFromPlanId(int fromPlanId) {
        this.fromPlanId = fromPlanId;
    }

    public String getFromPlanName() {
        return fromPlanName;
    }

    public void setFromPlanName(String fromPlanName) {
        this.fromPlanName = fromPlanName;
    }

    public int getToPlanId() {
        return toPlanId;
    }

    public void setToPlanId(int toPlanId) {
        this.toPlanId = toPlanId;
    }

    public String getToPlanName() {
        return toPlanName;
    }

    public void setToPlanName(String toPlanName) {
        this.toPlanName = toPlanName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
