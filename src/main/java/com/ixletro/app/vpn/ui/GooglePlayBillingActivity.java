/*
 * Activity base that sets up a BillingHelper after each resume, then queries owned purchases and
 * consumes every owned in-app item. setupDone stops repeat setup once an attempt has succeeded.
 * onDestroy disposes the helper and clears the field, and pending setup callbacks check for that.
 * onActivityResult lets the helper handle the result first, building and setting up a new helper
 * on demand when none exists, and passes unhandled results to super. Subclasses supply their
 * layout through initContentView.
 */
package com.ixletro.app.vpn.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixletro.app.Logger;
import com.ixletro.app.R;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.utils.platform.google.billing.BillingHelper;
import com.ixletro.app.vpn.utils.platform.google.billing.IabBroadcastReceiver;
import com.ixletro.app.vpn.utils.platform.google.billing.IabInventory;
import com.ixletro.app.vpn.utils.platform.google.billing.IabResult;

/**
 * 支持 Google 支付的 Activity
 */
@Deprecated
public abstract class GooglePlayBillingActivity extends ParentActivity
        implements IabBroadcastReceiver.Listener, BillingHelper.OnIabSetupFinishedListener {
    /**
     * Null until initBilling or an activity result creates it, and null again after onDestroy.
     */
    BillingHelper billingHelper;
    /**
     * Set only after a setup reports success, and nothing in this class sets it back to false, so
     * a failed setup is retried on the next resume.
     */
    boolean setupDone = false;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        initContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posting to the decor view queues initBilling on the main thread to run after onResume
        // returns; this happens on every resume, so the setupDone check turns repeats into no-ops.
        getWindow().getDecorView().post(this::initBilling);

    }


    private void initBilling() {
        if (setupDone) {
            return;
        }

        // A helper left from a failed attempt is reused rather than rebuilt.
        if (billingHelper == null) {
            billingHelper = new BillingHelper(
                    getContext(),
                    getContext().getString(R.string.playKey));
        }
        billingHelper.enableDebugLogging(true);

        billingHelper.prepare();

        // Start setup; the listener is called once setup completes.
        billingHelper.startSetup(this::onSetupFinished);

    }

    private void onSetupFinished(IabResult result) {
        // On failure setupDone stays false, and the error is logged and sent as an
        // action_google_pay event with status error.
        if (!result.isSuccess()) {
            String message = "Problem setting up in-app billing: " + result;
            Logger.logDebug(message);

            AnalyticsTracker.getInstance().logEvent("action_google_pay",
                    "status", "error",
                    "message", message);

            return;
        }

        // Disposed of in the meantime, so quit.
        if (billingHelper == null) {
            return;
        }

        // Marked done before the inventory query starts, so a query that fails to start is not
        // retried on later resumes.
        setupDone = true;

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Logger.logDebug("Setup successful. Querying inventory.");
        try {
            billingHelper.queryInventoryAsync(true, null, null, this::onQueryInventory);
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes every owned in-app item once the inventory query has finished.
     *
     * @param result    Response result code.
     * @param inventory Queried purchases.
     */
    private void onQueryInventory(IabResult result, IabInventory inventory) {


        // Is it a failure?
        if (result.isFailure()) {
            return;
        }

        // "inapp" selects one-time products, and each owned SKU is consumed in turn on this thread
        // so it can be bought again; an empty inventory consumes nothing.
        Observable.from(inventory.getAllOwnedSkus("inapp").toArray(new String[0]))
                .subscribe(sku -> consumePurchase(inventory, sku));

    }


    /**
     * Starts an asynchronous consume with no completion listener, so its outcome is not observed
     * here, and a BillingException is only printed.
     */
    private void consumePurchase(IabInventory inventory, String sku) {
        try {
            // consume the purchase
            billingHelper.consumeAsync(inventory.getPurchase(sku), null);
        } catch (BillingHelper.BillingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // dispose() is wrapped so that an exception cannot interrupt onDestroy, and the field is
        // then cleared so setup callbacks that arrive later stop early.
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            billingHelper = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logDebug("onActivityResult(" + requestCode + "," + resultCode + "," + data);

        activityResultObservable()
                .subscribe(billingHelper1 -> {

                    // Results that the helper reports as not handled go to the normal
                    // activity-result path.
                    if (!billingHelper1.handleActivityResult(requestCode, resultCode, data)) {
                        // not handled by billing, so handle it ourselves
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                });
    }

    private Observable<BillingHelper> activityResultObservable() {
        // An existing helper is emitted at once, whether or not its setup has finished. Otherwise
        // a new one is built, prepared and set up and is emitted only after setup succeeds. On
        // failure an error carrying the message is emitted, and doOnError passes it to
        // showBillingError.
        return Observable.create((Observable.OnSubscribe<BillingHelper>) emitter -> {
            BillingHelper billingHelper = this.billingHelper;
            if (billingHelper != null) {
                emitter.onNext(billingHelper);
            } else {
                this.billingHelper = new BillingHelper(
                        getContext(),
                        getContext().getString(R.string.playKey));
                this.billingHelper.enableDebugLogging(true);

                this.billingHelper.prepare();

                // Start setup; the listener is called once setup completes.
                this.billingHelper.startSetup(result -> {

                    if (!result.isSuccess()) {
                        String message = "Problem setting up in-app billing: " + result;
                        Logger.logDebug(message);

                        showMessage(message);

                        AnalyticsTracker.getInstance().logEvent("action_google_pay",
                                "status", "error",
                                "message", message);

                        // The error ends the stream, so onActivityResult receives no helper for
                        // this result.
                        emitter.onError(new NullPointerException(message));
                        return;
                    }

                    // Disposed of in the meantime, so quit.
                    if (this.billingHelper == null) {
                        emitter.onError(new NullPointerException("Problem setting up in-app billing: Service had been disposed already."));
                        return;
                    }

                    // Shares setupDone with initBilling, so a later resume does not repeat setup
                    // for this helper.
                    setupDone = true;

                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    Logger.logDebug("Setup successful. Querying inventory.");
                    try {
                        this.billingHelper.queryInventoryAsync(true, null, null, this::onInventoryReceived);
                    } catch (BillingHelper.BillingException e) {
                        e.printStackTrace();
                    }

                    // The helper is emitted right after the inventory query is started, without
                    // waiting for the query's result.
                    emitter.onNext(this.billingHelper);
                });
            }
        }).doOnError((Action1<Throwable>) this::showBillingError).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors onQueryInventory for a helper created on the activity-result path, consuming each
     * owned in-app SKU.
     */
    private void onInventoryReceived(IabResult result, IabInventory inventory) {
        // Is it a failure?
        if (result.isFailure()) {
            return;
        }

        Observable.from(inventory.getAllOwnedSkus("inapp").toArray(new String[0]))
                .subscribe(sku -> consumeItem(inventory, sku));
    }

    private void consumeItem(IabInventory inventory, String sku) {
        try {
            // consume the purchase
            billingHelper.consumeAsync(inventory.getPurchase(sku), null);
        } catch (BillingHelper.BillingException e1) {
            e1.printStackTrace();
        }
    }

    private void showBillingError(Throwable throwable) {
        // Falls back to "Unknown error" when the throwable or its message is null.
        showMessage(throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "Unknown error");
    }

    /**
     * Called from onInitView after the parent's onInitView.
     */
    protected abstract void initContentView();
}
