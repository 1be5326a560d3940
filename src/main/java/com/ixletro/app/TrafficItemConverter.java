/*
 * Maps a TrafficItemEntity onto a new TrafficItemModel, copying plan id, name, used, flow and
 * three time or date fields.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.connect.TrafficItemEntity;

import javax.inject.Inject;

public class TrafficItemConverter extends BaseConverter<TrafficItemEntity, TrafficItemModel> {
    @Inject
    TrafficItemConverter() {
    }

    @Override
    public TrafficItemModel convert(TrafficItemEntity entity) {
        if (entity == null) {
            // A null entity maps to null, and convertList relies on this.
            return null;
        }
        TrafficItemModel trafficItem = new TrafficItemModel();
        trafficItem.setPlanId(entity.getPlanId());
        trafficItem.setName(entity.getName());
        trafficItem.setUsed(entity.getUsed());
        trafficItem.setFlow(entity.getFlow());
        // The entity's getters use snake_case names and the model's setters use camelCase, so
        // these three lines pair them by hand.
        trafficItem.setCreateTime(entity.getCreate_time());
        trafficItem.setOverTime(entity.getOver_time());
        trafficItem.setOverDate(entity.getOver_date());
        return trafficItem;
    }
}
