/*
 * Maps a TrafficEntity onto a new AppInfo. It copies the flow, duration and plan usage fields
 * directly and converts the item list through the injected TrafficItemConverter.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.connect.TrafficEntity;

import javax.inject.Inject;

public class TrafficConverter extends BaseConverter<TrafficEntity, AppInfo> {
    private TrafficItemConverter trafficItemConverter;

    @Inject
    TrafficConverter(TrafficItemConverter trafficItemConverter) {
        this.trafficItemConverter = trafficItemConverter;
    }

    @Override
    public AppInfo convert(TrafficEntity entity) {
        // A null entity maps to null.
        if (entity == null) {
            return null;
        }
        AppInfo trafficModel = new AppInfo();
        trafficModel.setFlow(entity.getFlow());
        trafficModel.setDuration(entity.getDuration());
        trafficModel.setPlanFlow(entity.getPlanFlow());
        trafficModel.setPlanUsed(entity.getPlanUsed());
        // Each item is converted by TrafficItemConverter through the inherited convertList, so the
        // items follow that converter's null handling.
        trafficModel.setItems(trafficItemConverter.convertList(entity.getItems()));
        return trafficModel;
    }
}
