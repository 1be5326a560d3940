/*
 * A mutable record of one log line, holding string ids, a numeric type beside its text form, an
 * int value, a remark and a date string, all behind plain accessors.
 */
package com.ixletro.app.data.entity.user;

/**
 * One line of the lucky draw log.
 */
public class DailyLuckyLogEntity {
    private String id;
    private String userId;
    /**
     * type and typeValue are set independently; nothing here checks that the text matches the
     * code.
     */
    private int type;
    private String typeValue;
    private int value;
    private String remark;
    /**
     * Kept as text rather than a timestamp, so any ordering by it depends on the format the caller
     * supplies.
     */
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
