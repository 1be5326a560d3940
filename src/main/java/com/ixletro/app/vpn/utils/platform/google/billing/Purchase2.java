/*
 * Parses one purchase's JSON text into fields, and keeps the raw JSON and the item type it was
 * queried under. IabInventory keys purchases by getSku and filters them by getItemType. Each field
 * is read with an opt getter, so a missing key gives an empty string, 0 or false instead of an
 * exception.
 */
package com.ixletro.app.vpn.utils.platform.google.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase2 {
    String itemType;
    String sku;
    String orderId;
    String packageName;
    String token;
    int purchaseState;
    long purchaseTime;
    String developerPayload;
    boolean autoRenewing;
    String originalJson;
    String extraData;

    public Purchase2(String itemType, String originalJson, String extraData) throws JSONException {
        this.itemType = itemType;
        this.originalJson = originalJson;
        JSONObject o = new JSONObject(originalJson);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        // The "token" key wins; without it "purchaseToken" is used, and with neither the token is
        // an empty string.
        token = o.optString("token", o.optString("purchaseToken"));
        autoRenewing = o.optBoolean("autoRenewing");
        this.extraData = extraData;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
