/*
 * Copies name, type and merchant from a PayTypeEntity into a new PayTypeModel unchanged; a null
 * entity returns null instead of an empty model.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.PayTypeEntity;

import javax.inject.Inject;

public class PayTypeMapper extends BaseConverter<PayTypeEntity, PayTypeModel> {

    @Inject
    PayTypeMapper() {
    }

    @Override
    public PayTypeModel map(PayTypeEntity input) {
        if (input == null) {
            return null;
        }
        PayTypeModel target = new PayTypeModel();
        target.setName(input.getName());// name
        target.setType(input.getType());// type
        target.setMerchant(input.getMerchant());// merchant
        return target;
    }


}
