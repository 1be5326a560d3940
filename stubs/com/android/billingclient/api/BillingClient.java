// Stand-in for the Play Billing library's BillingClient (Google Play's store is not reachable here).
// It answers unpaid: setup OK; SKU queries OK with one SkuDetails per asked SKU; purchase history
// OK and empty; a purchase flow ends in onPurchasesUpdated(USER_CANCELED, null); consume and
// acknowledge OK. Only a test's own call (TestPurchases.setPurchaseForTest) makes the next flow for
// a SKU end in a purchase. Every answer is posted on the main looper, as the library calls back.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {

    /**
     * Only three codes here; the library's BillingResponseCode defines more, such as
     * ITEM_ALREADY_OWNED and ERROR.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        /**
         * Only INAPP here; the library also defines SUBS.
         */
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params,
                                             AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * A no-op here, whereas the library's build() throws unless enablePendingPurchases() was
         * called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new UnpaidClient(listener);
        }
    }

    /** The store stand-in: nothing is ever paid unless a test set a purchase. */
    private static final class UnpaidClient extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener purchasesListener;
        private volatile boolean ended;

        UnpaidClient(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        private BillingResult result() {
            return new BillingResult(ended ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.OK);
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            ended = false;
            // Setup always reports OK here and onBillingServiceDisconnected is never called; the
            // library reports the real result of binding to the Play Store.
            main.post(() -> listener.onBillingSetupFinished(result()));
        }

        @Override
        public void endConnection() {
            ended = true;
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
            main.post(() -> listener.onPurchaseHistoryResponse(result(),
                    new ArrayList<PurchaseHistoryRecord>()));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> details = new ArrayList<>();
            if (!ended) {
                for (String sku : params.getSkusList()) {
                    details.add(new SkuDetails(sku, params.getType()));
                }
            }
            main.post(() -> listener.onSkuDetailsResponse(result(), details));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (ended) {
                return result();
            }
            String sku = params.getSkuDetails() != null ? params.getSkuDetails().O00000o() : null;
            Purchase purchase = TestPurchases.takePurchase(sku);
            main.post(() -> {
                if (purchase != null) {
                    purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                            new ArrayList<>(Collections.singletonList(purchase)));
                } else {
                    purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                }
            });
            return new BillingResult(BillingResponseCode.OK);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                        AcknowledgePurchaseResponseListener listener) {
            if (!ended) {
                TestPurchases.acknowledge(params.getPurchaseToken());
            }
            main.post(() -> listener.onAcknowledgePurchaseResponse(result()));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            // Nothing is consumed and the token is not looked up; the library consumes the owned
            // purchase that has this token.
            String token = params.getPurchaseToken();
            main.post(() -> listener.onConsumeResponse(result(), token));
        }
    }
}
