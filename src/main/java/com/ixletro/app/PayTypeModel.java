/*
 * A bean with three String fields, name, type and merchant, each set and read through plain
 * accessors. type is a String here, unlike the int code that PayChannel carries.
 */
package com.ixletro.app;

/**
 * One way to pay for a VIP plan (PayTypeMapper's output).
 */
public class PayTypeModel {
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
