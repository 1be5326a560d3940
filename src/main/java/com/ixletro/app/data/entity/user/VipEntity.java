/*
 * Membership record parsed from JSON: id, name, a duration, start and end values as both numbers
 * and strings, three service limits and a pay type. Every annotated field maps a snake_case key;
 * the setters and getters only store and return values.
 */
package com.ixletro.app.data.entity.user;

import com.alibaba.fastjson.annotation.JSONField;

public class VipEntity {
    private String id;
    private String name;
    /**
     * The explicit = 0 is the same as the long default. Besides id and name, duration is the only
     * field without a JSON annotation.
     */
    private long duration = 0;

    @JSONField(name = "effect_time")
    private long effectTime;

    @JSONField(name = "effect_date")
    private String effectDate;

    /**
     * The annotation binds the key over_time to this field. getOverTome and setOverTome follow the
     * field name, not the key.
     */
    @JSONField(name = "over_time")
    private long overTome;

    @JSONField(name = "over_date")
    private String overDate;

    /**
     * keep_time, bandwidth and netflow arrive as Strings, so a caller must parse them before any
     * numeric use.
     */
    @JSONField(name = "keep_time")
    private String vpnKeepTime;
    @JSONField(name = "bandwidth")
    private String vpnBandwidth;
    @JSONField(name = "netflow")
    private String vpnNetflow;

    /**
     * pay_type is a primitive int, so an absent key gives 0, which cannot be told apart from an
     * explicit 0.
     */
    @JSONField(name = "pay_type")
    private int payType;

    public VipEntity() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(long effectTime) {
        this.effectTime = effectTime;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public long getOverTome() {
        return overTome;
    }

    public void setOverTome(long overTome) {
        this.overTome = overTome;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }

    public void setVpnKeepTime(String vpnKeepTime) {
        this.vpnKeepTime = vpnKeepTime;
    }

    public String getVpnKeepTime() {
        return vpnKeepTime;
    }

    public void setVpnBandwidth(String vpnBandwidth) {
        this.vpnBandwidth = vpnBandwidth;
    }

    public String getVpnBandwidth() {
        return vpnBandwidth;
    }

    public void setVpnNetflow(String vpnNetflow) {
        this.vpnNetflow = vpnNetflow;
    }

    public String getVpnNetflow() {
        return vpnNetflow;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
