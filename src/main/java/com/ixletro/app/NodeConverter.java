package com.ixletro.app;

import javax.inject.Inject;

/**
 * Copies usage, total, expiry and reset-day fields from TrafficItemModel onto TrafficPlan
 * unchanged.
 */
public class NodeConverter extends BaseConverter<TrafficItemModel, TrafficPlan> {

    @Inject
    NodeConverter() {
    }

    @Override
    public TrafficPlan convert(TrafficItemModel data) {
        // Null input returns null.
        if (data == null) return null;
        TrafficPlan bean = new TrafficPlan();
        bean.setId(data.getId());
        bean.setName(data.getName());
        bean.setType(data.getType());
        bean.setUsed(data.getUsed());
        bean.setTotal(data.getTotal());
        bean.setExpire(data.getExpire());
        bean.setResetDay(data.getResetDay());
        return bean;
    }

}
