/*
 * Copies a VipRecommendEntity into a new TrendItem, carrying over the id, name, text and back
 * colors, the open and update button values, and the recommends value unchanged. A null input
 * gives null.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.VipRecommendEntity;

import javax.inject.Inject;

public class VipRecommendConverter extends BaseConverter<VipRecommendEntity, TrendItem> {
    @Inject
    VipRecommendConverter() {
    }

    @Override
    public TrendItem convert(VipRecommendEntity from) {
        if (null == from) {
            return null;
        }
        TrendItem to = new TrendItem();
        to.setId(from.getId());
        to.setName(from.getName());
        to.setTextColor(from.getTextColor());
        to.setBackColor(from.getBackColor());
        to.setBtnOpen(from.getBtnOpen());
        to.setBtnUpdate(from.getBtnUpdate());
        to.setRecommends(from.getRecommends());
        return to;
    }
}
