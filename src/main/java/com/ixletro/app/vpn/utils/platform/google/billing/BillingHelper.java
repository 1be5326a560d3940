package com.ixletro.app.vpn.utils.platform.google.billing;

import android.content.Context;
import android.content.Intent;

import com.ixletro.app.Logger;

import java.util.List;

/**
 * The in-app billing helper of the old billing screen (GooglePlayBillingActivity), and the text for
 * a billing response code (the Play Billing codes 0..8) used in IabResult's messages. The Play
 * Store's in-app billing service that the helper talks to is not part of this build, so setup ends
 * as on a device without that service (billing unavailable) and the later calls fail their set-up
 * check.
 */
public final class BillingHelper {
    private static final String[] DESCRIPTIONS = {"OK", "User canceled", "Service unavailable",
            "Billing unavailable", "Item unavailable", "Developer error", "Error",
            "Item already owned", "Item not owned"};
    private static final int BILLING_UNAVAILABLE = 3;

    private boolean debugLogging;
    private boolean disposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, IabInventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase2 purchase, IabResult result);
    }

    /** An operation asked for in a state that does not allow it. */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    /** The key checks purchase signatures; no purchase comes back here, so it is not kept. */
    public BillingHelper(Context context, String signatureBase64) {
    }

    public static String getResponseDesc(int code) {
        return code + ":" + (code >= 0 && code < DESCRIPTIONS.length ? DESCRIPTIONS[code] : "Unknown");
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /** Readies a helper, also one disposed of before, for a new setup. */
    public void prepare() {
        disposed = false;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        log("Starting in-app billing setup.");
        listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    QueryInventoryFinishedListener listener) throws BillingException {
        throw notSetUp("queryInventory");
    }

    public void consumeAsync(Purchase2 purchase, OnConsumeFinishedListener listener) throws BillingException {
        throw notSetUp("consume");
    }

    /** No purchase flow was started through this helper, so no result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        log("Disposing.");
        disposed = true;
    }

    private BillingException notSetUp(String operation) {
        return new BillingException("Illegal state for operation (" + operation + "): IAB helper is "
                + (disposed ? "disposed." : "not set up."));
    }

    private void log(String message) {
        if (debugLogging) {
            Logger.logDebug("BillingHelper", message);
        }
    }
}
