/*
 * Record of one gift code (cdkey) linked to a plan id and a user id. It carries four timestamps
 * and four date strings, filled from JSON through snake_case @JSONField names. No logic links the
 * fields; each setter stores and each getter returns its value unchanged.
 */
package com.ixletro.app.data.entity.user;

import com.alibaba.fastjson.annotation.JSONField;

public class GiftEntity {
    /**
     * id, planId and userId are typed String here, while CoinsVipPlanEntity in this package uses
     * an int id.
     */
    private String id;
    private String name;
    private String cdkey;
    @JSONField(name = "plan_id")
    private String planId;
    @JSONField(name = "user_id")
    private String userId;
    /**
     * The timestamps are boxed Long, not primitive long, so a key missing from the JSON leaves
     * null. Unboxing one into a long without a check throws NullPointerException.
     */
    @JSONField(name = "effect_time")
    private Long effectTime;
    @JSONField(name = "gain_time")
    private Long gainTime;
    @JSONField(name = "cash_time")
    private Long cashTime;
    @JSONField(name = "create_time")
    private Long createTime;
    /**
     * The date strings are stored apart from the timestamps and are not derived from them.
     * overDate has no numeric counterpart in this class.
     */
    @JSONField(name = "effect_date")
    private String effectDate;
    @JSONField(name = "gain_date")
    private String gainDate;
    @JSONField(name = "cash_date")
    private String cashDate;
    @JSONField(name = "over_date")
    private String overDate;

    /**
     * The no-argument constructor lets the JSON mapper create an empty instance before filling it.
     */
    public GiftEntity() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getCdkey() {
        return cdkey;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setEffectTime(Long effectTime) {
        this.effectTime = effectTime;
    }

    public Long getEffectTime() {
        return effectTime;
    }

    public void setGainTime(Long gainTime) {
        this.gainTime = gainTime;
    }

    public Long getGainTime() {
        return gainTime;
    }

    public void setCashTime(Long cashTime) {
        this.cashTime = cashTime;
    }

    public Long getCashTime() {
        return cashTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setGainDate(String gainDate) {
        this.gainDate = gainDate;
    }

    public String getGainDate() {
        return gainDate;
    }

    public void setCashDate(String cashDate) {
        this.cashDate = cashDate;
    }

    public String getCashDate() {
        return cashDate;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }
}
