package com.ixletro.app.presentation.bean.user;

import java.util.List;

/**
 * The daily sign summary as the sign screen shows it: consecutive days (coins), days in the month (vipDays), days signed this month (bonusCoins) and the signed days of the month (tags).
 */
public class CoinsDetail {
    private int coins;
    private int vipDays;
    private int bonusCoins;
    private List<Integer> tags;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public int getBonusCoins() {
        return bonusCoins;
    }

    public void setBonusCoins(int bonusCoins) {
        this.bonusCoins = bonusCoins;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }
}
