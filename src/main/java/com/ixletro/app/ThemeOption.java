/*
 * Holds the VIP upgrade preview as plain mutable fields. The day counts and the date strings are
 * stored separately, and nothing here keeps a count consistent with its date; each setter changes
 * only its own field.
 */
package com.ixletro.app;

/**
 * The VIP upgrade preview as VipUpdateConverter maps it.
 */
public class ThemeOption {
    private String id;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int overDay;
    private String overDate;
    private int newDay;
    private String newDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOverDay() {
        return overDay;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }

    public int getNewDay() {
        return newDay;
    }

    public void setNewDay(int newDay) {
        this.newDay = newDay;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }
}
