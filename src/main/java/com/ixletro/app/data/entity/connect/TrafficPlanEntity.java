/*
 * Plain data holder for one traffic plan on sale, with a private field and a public getter and
 * setter for each value and no logic. Numbers used for amounts are longs, while the price and
 * payment fields are text.
 */
package com.ixletro.app.data.entity.connect;

/**
 * A traffic plan on sale (GET /traffic/plans).
 */
public class TrafficPlanEntity {

    private int id;
    private int type;
    private String name;
    private String desc;
    /**
     * Price is text, so it is shown or parsed as given; no numeric check is made.
     */
    private String price;
    /**
     * Flow and duration are longs and stay 0 until set; their units are not fixed by this class.
     */
    private long flow;
    private long duration;
    /**
     * Payment type and merchant are free text, stored as set.
     */
    private String payType;
    private String payMerchant;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayMerchant() {
        return payMerchant;
    }

    public void setPayMerchant(String payMerchant) {
        this.payMerchant = payMerchant;
    }
}
