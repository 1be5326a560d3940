package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsDetail;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps the sign summary to what the sign screen shows. The signed days come from dateInMonth, a
 * comma-separated list whose entries end in the day of the month ("3" or "2024-05-03").
 */
public class TagListMapper extends BaseConverter<SignInfo, CoinsDetail> {
    @Inject
    TagListMapper() {
    }

    @Override
    public CoinsDetail map(SignInfo from) {
        if (from == null) {
            return null;
        }
        CoinsDetail to = new CoinsDetail();
        to.setCoins(from.getDays());
        to.setVipDays(from.getTotalDaysInMonth());
        to.setBonusCoins(from.getDaysInMonth());
        List<Integer> tags = new ArrayList<>();
        if (from.getDateInMonth() != null) {
            for (String entry : from.getDateInMonth().split(",")) {
                String[] parts = entry.trim().split("\\D+");
                if (parts.length > 0 && !parts[parts.length - 1].isEmpty()) {
                    tags.add(safeParseInt(parts[parts.length - 1]));
                }
            }
        }
        to.setTags(tags);
        return to;
    }
}
