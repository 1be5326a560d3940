/*
 * A request bean that holds an order id, the Status the order moves to, and the purchase number
 * and price. All fields are set through plain setters with no checks.
 */
package com.ixletro.app;

/**
 * Order status update: the order, the status it moves to and the store purchase behind it.
 */
public class MessageRequest {

    public enum Status {
        /**
         * Cancel maps to the int 3, which is read through getValue. It is the only constant, so no
         * other status can be set here.
         */
        Cancel(3);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String orderId;
    private Status status;
    private String purchaseNo;
    /**
     * purchasePrice is a String kept as given, with no numeric parsing. purchaseNo is the same.
     */
    private String purchasePrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
}
