// TEST ONLY. Part of the Play Billing stand-in: the one way a purchase can exist. Nothing in the
// app or the stand-in calls setPurchaseForTest; only a test's own call does. A purchase set here is
// handed out once, by the next purchase flow launched for its SKU (onPurchasesUpdated(OK, [it]));
// every other flow ends USER_CANCELED, as without it.
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.Map;

public final class TestPurchases {
    private static final Map<String, Purchase> pending = new HashMap<>();
    private static final Map<String, Purchase> handedOut = new HashMap<>();

    private TestPurchases() {
    }

    /**
     * TEST ONLY: the next purchase flow for {@code sku} ends in this purchase.
     *
     * @param purchaseState Purchase.PurchaseState.PURCHASED or PENDING
     */
    public static synchronized Purchase setPurchaseForTest(String sku, String orderId, String purchaseToken,
                                                           int purchaseState) {
        Purchase purchase = new Purchase(sku, orderId, purchaseToken, purchaseState);
        pending.put(sku, purchase);
        return purchase;
    }

    /** TEST ONLY: drops every purchase set by a test. */
    public static synchronized void clearForTest() {
        pending.clear();
        handedOut.clear();
    }

    static synchronized Purchase takePurchase(String sku) {
        Purchase purchase = sku == null ? null : pending.remove(sku);
        if (purchase != null) {
            handedOut.put(purchase.getPurchaseToken(), purchase);
        }
        return purchase;
    }

    static synchronized void acknowledge(String purchaseToken) {
        Purchase purchase = handedOut.get(purchaseToken);
        if (purchase != null) {
            purchase.setAcknowledged();
        }
    }
}
