/*
 * Maps a VipUpdateEntity to a new ThemeOption by copying the id along with the over day and date
 * and the new day and date. A null entity gives null.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.VipUpdateEntity;

import javax.inject.Inject;

public class VipUpdateConverter extends BaseConverter<VipUpdateEntity, ThemeOption> {

    @Inject
    VipUpdateConverter() {
    }

    @Override
    public ThemeOption convert(VipUpdateEntity from) {
        if (null == from) {
            return null;
        }
        ThemeOption to = new ThemeOption();
        to.setId(from.getId());
        to.setOverDay(from.getOverDay());
        to.setOverDate(from.getOverDate());
        to.setNewDay(from.getNewDay());
        to.setNewDate(from.getNewDate());
        return to;
    }
}
