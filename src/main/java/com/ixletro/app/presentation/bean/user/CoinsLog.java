package com.ixletro.app.presentation.bean.user;

/**
 * One coin log row: what it was for, when, and the coins (negative when spent).
 */
public class CoinsLog {
    private String name;
    private String date;
    private int coins;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
