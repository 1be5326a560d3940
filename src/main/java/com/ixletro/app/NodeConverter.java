package com.ixletro.app;

import javax.inject.Inject;

/**
 * Copies plan id, usage, total (the item's flow) and expiry fields from TrafficItemModel onto
 * TrafficPlan unchanged.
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
        bean.setId(data.getPlanId());
        bean.setName(data.getName());
        bean.setCreateTime(data.getCreateTime());
        bean.setUsed(data.getUsed());
        bean.setTotal(data.getFlow());
        bean.setOverTime(data.getOverTime());
        bean.setOverDate(data.getOverDate());
        return bean;
    }

}
