package com.ixletro.app.presentation.bean.user;

/**
 * The user's VIP as the screens show it: its tier (type), name (title) and end date (remark).
 */
public class TransactionRecord {
    /**
     * The VIP tiers by id: normal, copper, silver, gold.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;

    /**
     * The tier a gift, an exchange or the trial activates; a line above it needs a higher VIP.
     */
    public static final int TYPE_ACTIVATE_GIFT = TYPE_SECOND;

    /**
     * The lowest line tier that shows an activity label in the line list.
     */
    public static final int MIN_ACTIVE_VIP_ID = TYPE_FIRST;

    private int type;
    private String title;
    private String remark;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
