/*
 * Sign-in progress parsed from JSON: an id, a day count, day counts within the month, the last
 * sign time and a month date string. The class only stores these values and does not derive or
 * cross-check them.
 */
package com.ixletro.app.data.entity.user;

import com.alibaba.fastjson.annotation.JSONField;

public class SignInfoEntity {
    private String id;

    /**
     * days has no annotation, so it binds to the key days. The month fields use the snake_case
     * keys days_in_month and total_days_in_month.
     */
    private int days;

    @JSONField(name = "days_in_month")
    private int daysInMonth;

    /**
     * Nothing here keeps daysInMonth within totalDaysInMonth; any such bound depends on the data
     * sent.
     */
    @JSONField(name = "total_days_in_month")
    private int totalDaysInMonth;

    /**
     * lastSignTime is a primitive long, so a missing last_sign_time reads as 0.
     */
    @JSONField(name = "last_sign_time")
    private long lastSignTime;

    @JSONField(name = "date_in_month")
    private String dateInMonth;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDays() {
        return days;
    }

    public void setDaysInMonth(int daysInMonth) {
        this.daysInMonth = daysInMonth;
    }

    public int getDaysInMonth() {
        return daysInMonth;
    }

    public void setTotalDaysInMonth(int totalDaysInMonth) {
        this.totalDaysInMonth = totalDaysInMonth;
    }

    public int getTotalDaysInMonth() {
        return totalDaysInMonth;
    }

    public void setLastSignTime(long lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public long getLastSignTime() {
        return lastSignTime;
    }

    public String getDateInMonth() {
        return dateInMonth;
    }

    public void setDateInMonth(String dateInMonth) {
        this.dateInMonth = dateInMonth;
    }
}
