/*
 * A plain holder of two ints and a message; the accessors store and return them unchanged, so
 * unset ints read 0 and the message reads null.
 */
package com.ixletro.app.data.entity.user;

/**
 * The result of today's lucky draw.
 */
public class DailyLuckyEntity {
    private int type;
    private int lucky;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLucky() {
        return lucky;
    }

    public void setLucky(int lucky) {
        this.lucky = lucky;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
