/*
 * Plain pair of a coin count and a long update time, both 0 until set; nothing here checks or
 * converts them.
 */
package com.ixletro.app;

/**
 * The coin balance as CoinsInfoMapper maps it.
 */
public class CoinsInfo {
    private int coins;
    private long updateTime;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
