package com.ixletro.app;

/**
 * Creates (or, for a VIP upgrade, updates) an order for a plan: the plan, its price, the kind of
 * order and the pay type chosen.
 */
public class OrderRequest {

    public enum Type {
        CREATE(1), UPDATE(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int planId;
    private String price;
    private Type type;
    private String payType;
    private boolean quick;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isQuick() {
        return quick;
    }

    public void setQuick(boolean quick) {
        this.quick = quick;
    }
}
