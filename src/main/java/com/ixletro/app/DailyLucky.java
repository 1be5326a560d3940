/*
 * Plain holder of a draw's type, lucky value and message, with no checks. The ints start at 0 and
 * message at null until set.
 */
package com.ixletro.app;

/**
 * Today's lucky draw as DailyLuckyMapper maps it.
 */
public class DailyLucky {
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
