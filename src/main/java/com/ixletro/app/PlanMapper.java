/*
 * Converts a ThemeOption into a VipPeriod. The id becomes type, overDay becomes count, overDate
 * the start time, newDay the level and newDate the end time. A null source returns null.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.VipPeriod;

import javax.inject.Inject;

public class PlanMapper extends BaseConverter<ThemeOption, VipPeriod> {

    @Inject
    PlanMapper() {
    }

    @Override
    public VipPeriod convert(ThemeOption source) {
        if (source == null) {
            return null;
        }
        VipPeriod nil = new VipPeriod();
        nil.setType(source.getId());
        nil.setCount(source.getOverDay());
        nil.setStartTime(source.getOverDate());
        nil.setLevel(source.getNewDay());
        nil.setEndTime(source.getNewDate());
        return nil;
    }
}
