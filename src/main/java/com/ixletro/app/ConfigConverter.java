package com.ixletro.app;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Copies price, duration, description and flow from TrafficPlanModel onto TrafficPlan2 unchanged;
 * the comma-separated pay types and merchants become lists, and duration is the expiry time.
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
        bean.setTypes(split(data.getPayType()));
        bean.setDescription(data.getDesc());
        bean.setFlow(data.getFlow());
        bean.setPayMerchant(split(data.getPayMerchant()));
        bean.setExpireTime(data.getDuration());
        return bean;
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (value != null && !value.isEmpty()) {
            for (String part : value.split(",")) {
                list.add(part.trim());
            }
        }
        return list;
    }
}
