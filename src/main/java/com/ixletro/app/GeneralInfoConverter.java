/*
 * Builds a Detail from an AnimationConfig, copying its scalar fields across and converting its
 * item list through the injected GeneralConverter; a null config gives null.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Detail;

import javax.inject.Inject;

public class GeneralInfoConverter extends BaseConverter<AnimationConfig, Detail> {
    private GeneralConverter generalConverter;

    @Inject
    GeneralInfoConverter(GeneralConverter generalConverter) {
        this.generalConverter = generalConverter;
    }

    @Override
    public Detail convert(AnimationConfig data) {
        if (data == null) return null;
        Detail detail = new Detail();
        detail.setName(data.getBackground());
        // Item mapping is delegated to GeneralConverter, so changes to how each item looks belong
        // there.
        detail.setItems(generalConverter.convertList(data.getItems()));
        detail.setStatus(data.getType());
        detail.setBrand(data.getValue());
        detail.setDescription(data.getRemark());
        detail.setImageUrl(data.getCreateDate());
        return detail;
    }
}
