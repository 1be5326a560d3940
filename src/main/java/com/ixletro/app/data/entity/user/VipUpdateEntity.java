/*
 * A mutable holder of two date strings, each paired with an int day count, reached through plain
 * accessors.
 */
package com.ixletro.app.data.entity.user;

/**
 * The VIP upgrade preview of /users/vip/update/info: the current and the new end.
 */
public class VipUpdateEntity {
    private String id;
    private String overDate;
    /**
     * overDay pairs with overDate, and newDay pairs with newDate. Each is set on its own, and
     * nothing here derives a day count from a date.
     */
    private int overDay;
    private String newDate;
    private int newDay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }

    public int getOverDay() {
        return overDay;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public int getNewDay() {
        return newDay;
    }

    public void setNewDay(int newDay) {
        this.newDay = newDay;
    }
}
