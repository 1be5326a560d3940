package com.ixletro.app.vpn.utils.platform.google.billing;

/**
 * Text for a billing response code (the Play Billing codes 0..8), used in IabResult's messages.
 */
public final class BillingHelper {
    private static final String[] DESCRIPTIONS = {"OK", "User canceled", "Service unavailable",
            "Billing unavailable", "Item unavailable", "Developer error", "Error",
            "Item already owned", "Item not owned"};

    private BillingHelper() {
    }

    public static String getResponseDesc(int code) {
        return code + ":" + (code >= 0 && code < DESCRIPTIONS.length ? DESCRIPTIONS[code] : "Unknown");
    }
}
