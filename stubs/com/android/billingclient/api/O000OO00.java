// Stand-in for the Play Billing library's SkuDetails under its shrunk name (VipPlanListActivity
// imports it so); SkuDetails extends it, so the same object serves both names. O00000o() is the
// SKU id these details describe.
package com.android.billingclient.api;

public class O000OO00 {
    private final String sku;
    private final String type;

    O000OO00(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    /** The SKU (product id). */
    public String O00000o() {
        return sku;
    }
}
