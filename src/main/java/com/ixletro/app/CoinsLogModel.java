/*
 * Plain fields for one log line, with getters and setters and no checks. Strings start as null,
 * and payment and coins start at 0.
 */
package com.ixletro.app;

/**
 * One coin log line as CoinsLogMapper maps it.
 */
public class CoinsLogModel {
    private String id;
    private String name;
    /**
     * An int kept apart from coins; this class does not relate the two values.
     */
    private int payment;
    private int coins;
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
