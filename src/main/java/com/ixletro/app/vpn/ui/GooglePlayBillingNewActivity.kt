/*
 * Base activity that ties the Play Billing client to RxJava streams for one-time in-app products.
 * onInitView builds the client with this activity as the purchase listener and connects it, and
 * every later call relies on that client. launchPurchaseFlow stores its subscriber in
 * purchaseEmitter, looks up the product and opens the billing flow. Google Play then reports the
 * result to onPurchasesUpdated, which records the token and emits the purchase to that stored
 * subscriber. verifyLastPurchase or verifyPurchaseToken then consumes a token and emits true or
 * false.
 */
package com.ixletro.app.vpn.ui

import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import com.ixletro.app.vpn.utils.platform.google.billing.IabException

/**
 * Subclasses supply initLayout; purchases go through launchPurchaseFlow and are then consumed
 * through verifyLastPurchase.
 */
abstract class GooglePlayBillingNewActivity : ParentActivity(), PurchasesUpdatedListener {

    /**
     * Written only when a purchase update reaches onPurchased; it stays null until then, and
     * verifyLastPurchase passes an empty string in its place.
     */
    private var lastPurchaseToken: String? = null
    private lateinit var billingClient: BillingClient
    /**
     * Subscriber of the most recent launchPurchaseFlow stream; the listener callback emits into
     * it, and each new launch replaces it.
     */
    private var purchaseEmitter: Subscriber<in Purchase>? = null

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        initLayout()
        // billingClient is assigned only here, so every other member, onDestroy included, needs
        // onInitView to have run first.
        initBillingClient()
    }

    protected abstract fun initLayout()

    override fun onDestroy() {
        super.onDestroy()
        // Closes the connection opened in initBillingClient.
        billingClient.endConnection()
    }

    private fun initBillingClient() {
        // Pending purchases are enabled so PENDING results reach onPurchasesUpdated;
        // setListener(this) routes every purchase result there.
        billingClient =
            BillingClient.newBuilder(self)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Reconnects with the same listener, so onBillingSetupFinished runs again and
                // repeats the history check after each reconnection.
                billingClient.startConnection(this)
            }

            /**
             * 谷歌服务连接结束会进行回调
             * @param billingResult
             */
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only INAPP history is read; its first record's token is consumed, and any
                    // error from that stream is turned into an empty completion.
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { result, purchaseHistoryRecords ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchaseHistoryRecords.isNullOrEmpty()) {
                            verifyPurchaseToken(purchaseHistoryRecords[0].purchaseToken)
                                .onErrorResumeNext { Observable.empty() }
                                .subscribe()
                        }
                    }
                }
            }
        })
    }

    /**
     * Only the first purchase in the list is examined; cancellation or any other failure code just
     * unsubscribes the stored subscriber, which then gets neither an item nor an error.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchasesList: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchasesList != null) {
            // Records the token before emitting, so a subscriber can call verifyLastPurchase as
            // soon as it receives the one item, followed by completion.
            fun onPurchased(purchase: Purchase) {
                lastPurchaseToken = purchase.purchaseToken
                purchaseEmitter?.onNext(purchase)
                purchaseEmitter?.onCompleted()
            }

            val purchase = purchasesList[0]

            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // The acknowledge result is ignored and emission does not wait for it.
                    if (!purchase.isAcknowledged) {
                        val consumeParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()

                        billingClient.acknowledgePurchase(consumeParams) { }
                    }

                    onPurchased(purchase)
                }

                // Pending purchases are emitted and their token is recorded too, so subscribers
                // must check purchaseState themselves.
                Purchase.PurchaseState.PENDING -> {
                    onPurchased(purchase)
                }

                else -> {
                    purchaseEmitter?.onError(NullPointerException())
                }
            }
        } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            purchaseEmitter?.unsubscribe()
        } else {
            // Handle any other error code.
            purchaseEmitter?.unsubscribe()
        }
    }

    /**
     * Queries one INAPP product and, on an OK non-empty reply, emits its first details and
     * completes; the work is subscribed on a new thread, but the reply arrives through the billing
     * client's callback.
     */
    protected fun querySkuDetails(sku: String?): Observable<SkuDetails> {
        return Observable.create<SkuDetails> {
            try {
                val params =
                    SkuDetailsParams.newBuilder()
                        .setSkusList(mutableListOf(sku))
                        .setType(BillingClient.SkuType.INAPP)
                        .build()

                billingClient.querySkuDetailsAsync(params) { resultCode, skuDetails ->
                    if (resultCode.responseCode == BillingClient.BillingResponseCode.OK && !skuDetails.isNullOrEmpty()) {
                        it.onNext(skuDetails[0])
                        it.onCompleted()
                    }
                }
            } catch (e: IabException) {
                e.printStackTrace()
                // An IabException raised while building or queuing the query is reported to the
                // subscriber as an error.
                it.onError(e)
            }
        }.subscribeOn(Schedulers.newThread())
    }

    protected fun launchPurchaseFlow(goodsId: String, orderId: String, isSubscription: Boolean): Observable<Purchase> {
        // Cuts off the previous caller so that only the newest stream can receive the next
        // purchase update.
        purchaseEmitter?.unsubscribe()

        // Runs when launchPurchaseFlow is called, not when the returned stream is subscribed.
        hideLoading()
        return Observable.create<Purchase> {
            // Nothing is emitted from this block; the item comes later from onPurchasesUpdated
            // through this stored subscriber.
            purchaseEmitter = it

            // On success the billing flow is opened on this activity; if the lookup fails, only
            // finishPurchase runs.
            querySkuDetails(goodsId)
                .subscribe({ skuDetailsResult ->
                    if (skuDetailsResult != null) {
                        val billingFlowParams =
                            BillingFlowParams
                                .newBuilder()
                                .setSkuDetails(skuDetailsResult)
                                .build()

                        val responseCode = billingClient.launchBillingFlow(getSelf2(), billingFlowParams)
                        responseCode.responseCode
                    }
                }) { throwable ->
                    finishPurchase()
                }
        }
    }

    /**
     * Consumes the token recorded by the latest purchase update.
     */
    protected fun verifyLastPurchase(): Observable<Boolean> {
        return verifyPurchaseToken(lastPurchaseToken ?: "")
    }

    /**
     * Consuming the token makes the INAPP product purchasable again; the stream emits true for an
     * OK response and false for any other code.
     */
    fun verifyPurchaseToken(purchaseToken: String): Observable<Boolean> {
        return Observable.create<Boolean> {
            billingClient.consumeAsync(ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            ) { result, _ ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    it.onNext(true)
                } else {
                    it.onNext(false)
                }
            }
        }
    }

    private fun finishPurchase() {
        hideLoading2()
    }
}
