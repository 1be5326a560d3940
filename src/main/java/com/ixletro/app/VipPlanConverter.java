/*
 * Maps a VipPlanEntity to a new CompositeProfileSource. Nine plain fields are copied as they are,
 * while the pay type and price collections go through the injected PayTypeMapper and PriceMapper.
 * A null input returns null before either mapper is used.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.VipPlanEntity;

import javax.inject.Inject;

public class VipPlanConverter extends BaseConverter<VipPlanEntity, CompositeProfileSource> {

    /**
     * This field and payTypeFormatter are set first by the constructor and then again by
     * VipPlanConverterMembersInjector after construction.
     */
    @Inject
    PriceMapper priceFormatter;

    @Inject
    PayTypeMapper payTypeFormatter;

    @Inject
    VipPlanConverter(PriceMapper priceFormatter, PayTypeMapper payTypeFormatter) {
        this.priceFormatter = priceFormatter;
        this.payTypeFormatter = payTypeFormatter;
    }

    @Override
    public CompositeProfileSource convert(VipPlanEntity from) {
        if (null == from) {
            return null;
        }
        CompositeProfileSource to = new CompositeProfileSource();
        to.setId(from.getId());
        to.setName(from.getName());
        to.setDuration(from.getDuration());
        to.setDurationName(from.getDurationName());
        to.setPrice(from.getPrice());
        to.setVipId(from.getVipId());
        to.setVipName(from.getVipName());
        to.setPayType(from.getPayType());
        to.setPayMerchant(from.getPayMerchant());
        to.setPayTypes(payTypeFormatter.map(from.getPayTypes()));
        to.setPrices(priceFormatter.map(from.getPrices()));
        return to;
    }
}
