/*
 * Maps a TrafficPlanEntity onto a new TrafficPlanModel. Each field is copied unchanged: id, type,
 * name, description, price, flow, duration and the two payment fields.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.connect.TrafficPlanEntity;

import javax.inject.Inject;

public class TrafficPlanConverter extends BaseConverter<TrafficPlanEntity, TrafficPlanModel> {
    @Inject
    TrafficPlanConverter() {
    }

    @Override
    public TrafficPlanModel convert(TrafficPlanEntity entity) {
        // A null entity maps to null instead of a blank model.
        if (entity == null) {
            return null;
        }
        TrafficPlanModel model = new TrafficPlanModel();
        model.setId(entity.getId());
        model.setType(entity.getType());
        model.setName(entity.getName());
        model.setDesc(entity.getDesc());
        model.setPrice(entity.getPrice());
        model.setFlow(entity.getFlow());
        model.setDuration(entity.getDuration());
        model.setPayType(entity.getPayType());
        model.setPayMerchant(entity.getPayMerchant());
        return model;
    }
}
