// Stand-in for the Play Billing library's SkuDetails: the details the billing stand-in answers for
// an asked SKU. Its getter is the shrunk O00000o() of O000OO00 (the same class under that name).
package com.android.billingclient.api;

public class SkuDetails extends O000OO00 {
    SkuDetails(String sku, String type) {
        super(sku, type);
    }
}
