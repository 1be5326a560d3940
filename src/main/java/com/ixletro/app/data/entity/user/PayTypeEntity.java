/*
 * A plain holder of three strings (name, type and merchant) with accessors that store and return
 * them unchanged; here type is text, unlike the int pay type in OrderEntity.
 */
package com.ixletro.app.data.entity.user;

/**
 * One way to pay for a VIP plan.
 */
public class PayTypeEntity {
    private String name;
    private String type;
    private String merchant;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }
}
