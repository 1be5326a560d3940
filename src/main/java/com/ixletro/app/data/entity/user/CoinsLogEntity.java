/*
 * A mutable holder for one coin record: two strings, two int amounts and a date kept as text, with
 * accessors that only store and return values.
 */
package com.ixletro.app.data.entity.user;

/**
 * One line of the coin log.
 */
public class CoinsLogEntity {
    private String id;
    private String name;
    /**
     * coins and payment are separate ints; nothing here relates them, and either reads 0 if unset.
     */
    private int coins;
    private int payment;
    /**
     * The date stays a string, with no parsing or format check.
     */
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

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
