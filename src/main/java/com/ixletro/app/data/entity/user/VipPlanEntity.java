/*
 * A mutable holder for a plan that combines scalar fields with two lists of nested holders: prices
 * as PriceEntity items and pay options as PayTypeEntity items. The accessors store and return the
 * lists as the same references, with no copy. A caller that changes a returned list therefore
 * changes the plan itself.
 */
package com.ixletro.app.data.entity.user;

import java.util.List;

/**
 * One VIP plan of /users/vip/plans, with its prices and pay types.
 */
public class VipPlanEntity {
    private int id;
    private String name;
    private int vipId;
    private String vipName;
    /**
     * duration is an int and durationName is its text form; nothing here converts one into the
     * other.
     */
    private int duration;
    private String durationName;
    /**
     * A single price string sits beside the prices list; this class neither chooses between them
     * nor keeps them equal.
     */
    private String price;
    /**
     * Null until set, so check for null or an empty list before iterating.
     */
    private List<PriceEntity> prices;
    /**
     * payType and payMerchant are single strings beside the payTypes list, where each option holds
     * its own name, type and merchant; all of these are stored independently.
     */
    private String payType;
    private List<PayTypeEntity> payTypes;
    private String payMerchant;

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

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDurationName() {
        return durationName;
    }

    public void setDurationName(String durationName) {
        this.durationName = durationName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<PriceEntity> getPrices() {
        return prices;
    }

    public void setPrices(List<PriceEntity> prices) {
        this.prices = prices;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<PayTypeEntity> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<PayTypeEntity> payTypes) {
        this.payTypes = payTypes;
    }

    public String getPayMerchant() {
        return payMerchant;
    }

    public void setPayMerchant(String payMerchant) {
        this.payMerchant = payMerchant;
    }
}
