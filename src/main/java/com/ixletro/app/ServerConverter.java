package com.ixletro.app;

import javax.inject.Inject;

/**
 * Copies app fields and converts the nested traffic through NodeConverter.
 */
public class ServerConverter extends BaseConverter<AppInfo, TrafficPlanResult> {

    private NodeConverter nodeConverter;

    @Inject
    ServerConverter(NodeConverter nodeConverter) {
        this.nodeConverter = nodeConverter;
    }

    @Override
    public TrafficPlanResult convert(AppInfo data) {
        if (data == null) return null;
        TrafficPlanResult bean = new TrafficPlanResult();
        bean.setId(data.getId());
        bean.setName(data.getName());
        bean.setVersion(data.getVersion());
        bean.setStatus(data.getStatus());
        // A null traffic value stays null because NodeConverter returns null for null input.
        bean.setTraffic(nodeConverter.convert(data.getTraffic()));
        return bean;
    }

}
