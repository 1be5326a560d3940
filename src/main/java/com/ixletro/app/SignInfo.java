/*
 * Holds the daily sign summary as plain mutable fields with no checks. TagListMapper reads days,
 * daysInMonth, totalDaysInMonth and dateInMonth from it to build what the sign screen shows.
 */
package com.ixletro.app;

/**
 * The daily sign summary as SignInfoMapper maps it.
 */
public class SignInfo {
    private String id;
    /**
     * TagListMapper shows this as the bean's coins count.
     */
    private int days;
    /**
     * TagListMapper shows this as bonusCoins.
     */
    private int daysInMonth;
    /**
     * TagListMapper shows this as vipDays.
     */
    private int totalDaysInMonth;
    private long lastSignTime;
    /**
     * TagListMapper splits this on commas and keeps the last run of digits in each entry as a day,
     * so "1,2, 3" gives [1, 2, 3]; null gives an empty list.
     */
    private String dateInMonth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDaysInMonth() {
        return daysInMonth;
    }

    public void setDaysInMonth(int daysInMonth) {
        this.daysInMonth = daysInMonth;
    }

    public int getTotalDaysInMonth() {
        return totalDaysInMonth;
    }

    public void setTotalDaysInMonth(int totalDaysInMonth) {
        this.totalDaysInMonth = totalDaysInMonth;
    }

    public long getLastSignTime() {
        return lastSignTime;
    }

    public void setLastSignTime(long lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public String getDateInMonth() {
        return dateInMonth;
    }

    public void setDateInMonth(String dateInMonth) {
        this.dateInMonth = dateInMonth;
    }
}
