package com.ixletro.app;

import java.util.List;

/**
 * A traffic plan on offer (ConfigConverter fills it from TrafficPlanModel). types are the plan's
 * pay types and payMerchant the merchant id of each, by the same index (1 gift, 2 Google Play,
 * 3 Alipay, 4 WeChat). expireTime is in seconds; a negative value means no expiry.
 */
public class TrafficPlan2 {

    private int id;
    private String name;
    private String price;
    private long duration;
    private List<String> types;
    private String description;
    private long flow;
    private List<String> payMerchant;
    private long expireTime;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getFlow() {
        return flow;
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }

    public List<String> getPayMerchant() {
        return payMerchant;
    }

    public void setPayMerchant(List<String> payMerchant) {
        this.payMerchant = payMerchant;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
