package com.ixletro.app.presentation.bean.user;

/**
 * A bound platform as the profile screen lists it: count is the platform type (11 = Google), description its account.
 */
public class TaskItem {
    private int count;
    private String description;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
