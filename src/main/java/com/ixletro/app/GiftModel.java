/*
 * Mutable holder for one gift, filled through setters. Effect, gain and cash each have both a
 * boxed time and a string date, while create has only a time and over only a date. Nothing here
 * keeps a time and its date in step.
 */
package com.ixletro.app;

/**
 * One gift as GiftMapper maps it. The times stay boxed, as GiftEntity keeps them.
 */
public class GiftModel {
    /**
     * id, planId and userId are strings, so comparisons must use equals rather than ==.
     */
    private String id;
    private String name;
    private String cdkey;
    private String planId;
    private String userId;
    /**
     * The times are Long, so null means unset; unboxing one into a long without a null check
     * throws NullPointerException.
     */
    private Long effectTime;
    private Long gainTime;
    private Long cashTime;
    private Long createTime;
    /**
     * Dates are kept as strings, exactly as given, with no parsing or format check here.
     */
    private String effectDate;
    private String gainDate;
    private String cashDate;
    private String overDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(Long effectTime) {
        this.effectTime = effectTime;
    }

    public Long getGainTime() {
        return gainTime;
    }

    public void setGainTime(Long gainTime) {
        this.gainTime = gainTime;
    }

    public Long getCashTime() {
        return cashTime;
    }

    public void setCashTime(Long cashTime) {
        this.cashTime = cashTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getGainDate() {
        return gainDate;
    }

    public void setGainDate(String gainDate) {
        this.gainDate = gainDate;
    }

    public String getCashDate() {
        return cashDate;
    }

    public void setCashDate(String cashDate) {
        this.cashDate = cashDate;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }
}
