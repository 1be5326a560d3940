/*
 * Copies every field of a GiftEntity into a new GiftModel, including the cdkey, both the time and
 * date forms of the effect, gain and cash moments, and the over date; null input yields null.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.GiftEntity;

import javax.inject.Inject;

public class GiftMapper extends BaseConverter<GiftEntity, GiftModel> {

    @Inject
    GiftMapper() {
    }

    @Override
    public GiftModel map(GiftEntity input) {
        if (input == null) {
            return null;
        }
        GiftModel target = new GiftModel();
        target.setId(input.getId());// id
        target.setName(input.getName());// name
        target.setCdkey(input.getCdkey());// cdkey
        target.setPlanId(input.getPlanId());// planId
        target.setUserId(input.getUserId());// userId
        // Each time field and its date counterpart are copied independently, so the model keeps
        // whatever pair the entity holds; nothing here checks that they agree.
        target.setEffectTime(input.getEffectTime());// effectTime
        target.setGainTime(input.getGainTime());// gainTime
        target.setCashTime(input.getCashTime());// cashTime
        target.setCreateTime(input.getCreateTime());// createTime
        target.setEffectDate(input.getEffectDate());// effectDate
        target.setGainDate(input.getGainDate());// gainDate
        target.setCashDate(input.getCashDate());// cashDate
        target.setOverDate(input.getOverDate());// overDate
        return target;
    }


}
