/*
 * Plain holder for a coin count and an update time, read and set through accessors with no logic.
 */
package com.ixletro.app.data.entity.user;

public class CoinsInfoEntity {
    /**
     * Both are primitives, so unset values read as 0.
     */
    private int coins;
    private long updateTime;

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getCoins() {
        return coins;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
