package com.ixletro.app.presentation.bean.user;

/**
 * A ticket category as the ticket form lists it: its name and the id sent as the type (level).
 */
public class UserBadge {
    private String name;
    private int level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
