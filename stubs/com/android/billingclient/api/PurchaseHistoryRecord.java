// Stand-in for the Play Billing library's PurchaseHistoryRecord. The billing stand-in's history is
// always empty, so none is ever made.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private final String purchaseToken;

    PurchaseHistoryRecord(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
