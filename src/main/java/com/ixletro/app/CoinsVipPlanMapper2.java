/*
 * Copies a CoinsVipPlanEntity field by field into a new CoinsVipPlan2, one setter per getter, with
 * no conversion or validation of the values.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.CoinsVipPlanEntity;

import javax.inject.Inject;

public class CoinsVipPlanMapper2 extends BaseConverter<CoinsVipPlanEntity, CoinsVipPlan2> {

    @Inject
    CoinsVipPlanMapper2() {
    }

    @Override
    public CoinsVipPlan2 map(CoinsVipPlanEntity input) {
        // Null input returns null rather than an empty CoinsVipPlan2, so callers must check the
        // result.
        if (input == null) {
            return null;
        }
        CoinsVipPlan2 target = new CoinsVipPlan2();
        // Values pass through exactly as the entity returns them; a field added to the entity is
        // not carried over unless a matching line is added here.
        target.setId(input.getId());// id
        target.setName(input.getName());// name
        target.setImagePath(input.getImagePath());// imagePath
        target.setCoins(input.getCoins());// coins
        target.setExchanged(input.getExchanged());// exchanged
        target.setCreateDate(input.getCreateDate());// createDate
        target.setDescription(input.getDescription());// description
        target.setExchangeRules(input.getExchangeRules());// exchangeRules
        return target;
    }


}
