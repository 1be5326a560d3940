/*
 * Holds one plan's fields plus two nested lists, and CompositeProfileMapper reads them field by
 * field into a CourseCatalog. No field is checked or derived here.
 */
package com.ixletro.app;

import java.util.List;

/**
 * One VIP plan as VipPlanConverter maps it, with its prices and pay types.
 */
public class CompositeProfileSource {
    private int id;
    private String name;
    private int duration;
    private String durationName;
    /**
     * Text, not a number; the mapper copies it unchanged into both price and summary.
     */
    private String price;
    private int vipId;
    private String vipName;
    /**
     * A comma-separated list that the mapper splits into tags. "a,b" gives two entries, and null
     * or "" gives an empty list. The split does not trim, so "a, b" keeps a leading space on the
     * second entry.
     */
    private String payType;
    /**
     * Split the same way as payType, into the catalog's payMerchant list.
     */
    private String payMerchant;
    /**
     * Both lists go through convertList, which keeps item order and returns null for a null list
     * instead of an empty one.
     */
    private List<PayTypeModel> payTypes;
    private List<BadgeSource> prices;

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

    public List<PayTypeModel> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<PayTypeModel> payTypes) {
        this.payTypes = payTypes;
    }

    public List<BadgeSource> getPrices() {
        return prices;
    }

    public void setPrices(List<BadgeSource> prices) {
        this.prices = prices;
    }
}
