package com.ixletro.app.presentation.bean.user;

/**
 * The VIP upgrade preview as its dialog shows it: days and end now (count, startTime), days and end after (level, endTime).
 */
public class VipPeriod {
    private String type;
    private int count;
    private String startTime;
    private int level;
    private String endTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
