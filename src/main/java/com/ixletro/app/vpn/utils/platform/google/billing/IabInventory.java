package com.ixletro.app.vpn.utils.platform.google.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an in-app billing inventory: SKU details and owned purchases, both keyed by SKU.
 */
public class IabInventory {

    /**
     * Both maps are keyed by SKU, so adding a second entry with the same SKU replaces the first.
     */
    Map<String, SkuDetails> skuMap = new HashMap<>();
    Map<String, Purchase2> purchaseMap = new HashMap<>();

    IabInventory() {
    }

    /**
     * Returns the purchase of an in-app product or subscription.
     *
     * @param sku
     *            The SKU ID of the item in question.
     * @return The purchase for the requested SKU, or null if the
     *         requested SKU is not owned in this inventory.
     */
    public Purchase2 getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /**
     * Compares with equals on each purchase's item type, so a purchase with a null item type
     * throws here. Returns an empty list when nothing matches, in HashMap order, which is
     * unspecified.
     */
    public List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<>();
        for (Purchase2 p : purchaseMap.values()) {
            if (p.getItemType().equals(itemType)) {
                result.add(p.getSku());
            }
        }
        return result;
    }

    void addSkuDetails(SkuDetails d) {
        skuMap.put(d.getSku(), d);
    }

    void addPurchase(Purchase2 p) {
        purchaseMap.put(p.getSku(), p);
    }
}
