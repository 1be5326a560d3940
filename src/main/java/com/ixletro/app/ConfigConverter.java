package com.ixletro.app;

import javax.inject.Inject;

/**
 * Copies price, duration, currency and limit fields from TrafficPlanModel onto TrafficPlan2
 * unchanged.
 */
public class ConfigConverter extends BaseConverter<TrafficPlanModel, TrafficPlan2> {
    @Inject
    ConfigConverter() {
    }

    @Override
    public TrafficPlan2 convert(TrafficPlanModel data) {
        // Null input returns null.
        if (data == null) return null;
        TrafficPlan2 bean = new TrafficPlan2();
        bean.setId(data.getId());
        bean.setName(data.getName());
        bean.setPrice(data.getPrice());
        bean.setDuration(data.getDuration());
        bean.setCurrency(data.getCurrency());
        bean.setDescription(data.getDescription());
        bean.setLimit(data.getLimit());
        bean.setLimitUnit(data.getLimitUnit());
        bean.setExpire(data.getExpire());
        return bean;
    }
}
