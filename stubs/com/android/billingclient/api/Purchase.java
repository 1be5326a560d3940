// Stand-in for the Play Billing library's Purchase. The billing stand-in makes one only from a
// test's own call (TestPurchases.setPurchaseForTest). O000000o() and O00000Oo() are the shrunk
// getters VipPlanListActivity calls: the order id and the SKU.
package com.android.billingclient.api;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;
    private volatile boolean acknowledged;

    Purchase(String sku, String orderId, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    /** Shrunk name of getOrderId(). */
    public String O000000o() {
        return orderId;
    }

    /** Shrunk name of getSku(). */
    public String O00000Oo() {
        return sku;
    }
}
