package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.VipPeriod;

import javax.inject.Inject;

/**
 * Builds a VipPeriod from a ThemeOption one field at a time, with no conversion between them.
 */
public class PlanMapper extends BaseConverter<ThemeOption, VipPeriod> {

    @Inject
    PlanMapper() {
    }

    @Override
    public VipPeriod convert(ThemeOption source) {
        // A null source returns null.
        if (source == null) {
            return null;
        }
        VipPeriod nil = new VipPeriod();
        nil.setType(source.getType());
        nil.setCount(source.getCount());
        nil.setStartTime(source.getStartTime());
        nil.setLevel(source.getLevel());
        nil.setEndTime(source.getEndTime());
        return nil;
    }
}
