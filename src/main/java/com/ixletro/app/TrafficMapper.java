/*
 * Converts a TrafficEntity into a Traffic value by copying its flow, duration and update time.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.TrafficEntity;

import javax.inject.Inject;

public class TrafficMapper extends BaseConverter<TrafficEntity, Traffic> {

    @Inject
    TrafficMapper() {
    }

    @Override
    public Traffic map(TrafficEntity from) {
        // A null entity maps to null, not to an empty Traffic.
        if (from == null) {
            return null;
        }

        Traffic to = new Traffic();
        to.setFlow(from.getFlow());
        to.setDuration(from.getDuration());
        to.setUpdateTime(from.getUpdateTime());
        return to;
    }
}
