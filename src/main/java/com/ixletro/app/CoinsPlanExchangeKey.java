package com.ixletro.app;

/**
 * Exchanges coins for a coins plan: the plan (the screen sets it as the plan's vipDays) and how
 * many of it (set as the amount).
 */
public class CoinsPlanExchangeKey {
    private int planId;
    private int count;

    public int getPlanId() {
        return planId;
    }

    public void setVipDays(int planId) {
        this.planId = planId;
    }

    public int getCount() {
        return count;
    }

    public void setAmount(int count) {
        this.count = count;
    }
}
