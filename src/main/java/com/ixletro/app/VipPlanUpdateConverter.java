/*
 * Copies a VipPlanUpdateEntity into a new PageResult2: the id, the from and to plan ids and names,
 * the duration and the price. A null entity gives null.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.VipPlanUpdateEntity;

import javax.inject.Inject;

public class VipPlanUpdateConverter extends BaseConverter<VipPlanUpdateEntity, PageResult2> {

    @Inject
    VipPlanUpdateConverter() {
    }

    @Override
    public PageResult2 convert(VipPlanUpdateEntity from) {
        if (null == from) {
            return null;
        }
        PageResult2 to = new PageResult2();
        to.setId(from.getId());
        to.setFromPlanId(from.getFromPlanId());
        to.setFromPlanName(from.getFromPlanName());
        to.setToPlanId(from.getToPlanId());
        to.setToPlanName(from.getToPlanName());
        to.setDuration(from.getDuration());
        to.setPrice(from.getPrice());
        return to;
    }
}
