/*
 * Describes a move from one plan to another: source and target plan ids and names, an id, and a
 * duration and price kept as text. It has no key annotations, so any bean-based mapping uses the
 * camelCase field names as they are.
 */
package com.ixletro.app.data.entity.user;

public class VipPlanUpdateEntity {
    private String id;
    /**
     * The plan ids are primitive ints and default to 0 when unset.
     */
    private int fromPlanId;
    private String fromPlanName;
    private int toPlanId;
    private String toPlanName;
    /**
     * duration and price are Strings, unlike the long duration in VipEntity, so values keep
     * whatever format the source sent.
     */
    private String duration;
    private String price;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setFromPlanId(int fromPlanId) {
        this.fromPlanId = fromPlanId;
    }

    public int getFromPlanId() {
        return fromPlanId;
    }

    public void setFromPlanName(String fromPlanName) {
        this.fromPlanName = fromPlanName;
    }

    public String getFromPlanName() {
        return fromPlanName;
    }

    public void setToPlanId(int toPlanId) {
        this.toPlanId = toPlanId;
    }

    public int getToPlanId() {
        return toPlanId;
    }

    public void setToPlanName(String toPlanName) {
        this.toPlanName = toPlanName;
    }

    public String getToPlanName() {
        return toPlanName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
