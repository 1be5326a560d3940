/*
 * Holds the user's VIP with its times in two forms, as longs (effectTime, overTome, duration) and
 * as text (effectDate, overDate), plus the VPN limits as text. No field is derived from another
 * here, so each of the two forms is set on its own.
 */
package com.ixletro.app;

/**
 * The user's VIP as VipConverter maps it.
 */
public class CouponSource {
    /**
     * Text that CouponMapper turns into the tier through safeParseInt. "3" gives 3, while null, ""
     * or " 3" give 0, because parseInt accepts no spaces.
     */
    private String id;
    private String name;
    private long effectTime;
    private String effectDate;
    /**
     * The numeric end; CouponMapper shows overDate as the remark, not this value.
     */
    private long overTome;
    private String overDate;
    private long duration;
    /**
     * The three VPN fields are kept as text and are not parsed here.
     */
    private String vpnKeepTime;
    private String vpnBandwidth;
    private String vpnNetflow;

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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVpnKeepTime() {
        return vpnKeepTime;
    }

    public void setVpnKeepTime(String vpnKeepTime) {
        this.vpnKeepTime = vpnKeepTime;
    }

    public String getVpnBandwidth() {
        return vpnBandwidth;
    }

    public void setVpnBandwidth(String vpnBandwidth) {
        this.vpnBandwidth = vpnBandwidth;
    }

    public String getVpnNetflow() {
        return vpnNetflow;
    }

    public void setVpnNetflow(String vpnNetflow) {
        this.vpnNetflow = vpnNetflow;
    }
}
