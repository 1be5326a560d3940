package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsVipPlan;

import javax.inject.Inject;

/**
 * Maps a coins plan to what the exchange screens read: name as title, coins as price, image as
 * subtitle, times exchanged as originalPrice, rules as actionUrl, and the plan id as vipDays (the
 * value an exchange sends).
 */
public class CoinsVipPlanMapper extends BaseConverter<CoinsVipPlan2, CoinsVipPlan> {
    @Inject
    CoinsVipPlanMapper() {
    }

    @Override
    public CoinsVipPlan map(CoinsVipPlan2 from) {
        if (from == null) {
            return null;
        }
        CoinsVipPlan to = new CoinsVipPlan();
        to.setTitle(from.getName());
        to.setPrice(from.getCoins());
        to.setSubtitle(from.getImagePath());
        to.setOriginalPrice(from.getExchanged());
        to.setDescription(from.getDescription());
        to.setActionUrl(from.getExchangeRules());
        to.setVipDays(from.getId());
        return to;
    }
}
