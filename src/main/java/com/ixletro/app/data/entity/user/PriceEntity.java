package com.ixletro.app.data.entity.user;

/**
 * One price of a VIP plan, as a key and a value.
 */
public class PriceEntity {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
