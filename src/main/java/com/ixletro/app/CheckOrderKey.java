package com.ixletro.app;

/**
 * Asks for the payment state of one order; a forced check goes to /pay/query/force.
 */
public class CheckOrderKey {
    private final String orderNo;
    private final int payType;
    private boolean forceCheck;

    public CheckOrderKey(String orderNo, int payType) {
        this.orderNo = orderNo;
        this.payType = payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isForceCheck() {
        return forceCheck;
    }

    public void setForceCheck(boolean forceCheck) {
        this.forceCheck = forceCheck;
    }
}
