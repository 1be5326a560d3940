package com.ixletro.app.presentation.bean.user;

/**
 * The coin balance as the coins screens show it.
 */
public class UserStat {
    private int count;
    private long updatedAt;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
