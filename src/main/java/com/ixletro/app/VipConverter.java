/*
 * Maps a VipEntity to a new CouponSource by copying ten fields one to one: the id, name, effect
 * time and date, overTome, over date, duration, and the VPN keep time, bandwidth and netflow. A
 * null entity gives null.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.VipEntity;

import javax.inject.Inject;

public class VipConverter extends BaseConverter<VipEntity, CouponSource> {
    @Inject
    VipConverter() {
    }

    @Override
    public CouponSource convert(VipEntity from) {
        if (null == from) {
            return null;
        }
        CouponSource to = new CouponSource();
        to.setId(from.getId());
        to.setName(from.getName());
        to.setEffectTime(from.getEffectTime());
        to.setEffectDate(from.getEffectDate());
        to.setOverTome(from.getOverTome());
        to.setOverDate(from.getOverDate());
        to.setDuration(from.getDuration());
        to.setVpnKeepTime(from.getVpnKeepTime());
        to.setVpnBandwidth(from.getVpnBandwidth());
        to.setVpnNetflow(from.getVpnNetflow());
        return to;
    }
}
