package com.ixletro.app;

import javax.inject.Inject;

/**
 * Copies the traffic totals and converts the held plans through NodeConverter.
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
        bean.setFlow(data.getFlow());
        bean.setDuration(data.getDuration());
        bean.setPlanFlow(data.getPlanFlow());
        bean.setPlanUsed(data.getPlanUsed());
        // Each item goes through NodeConverter; a null list stays null.
        bean.setPlans(nodeConverter.convertList(data.getItems()));
        return bean;
    }

}
