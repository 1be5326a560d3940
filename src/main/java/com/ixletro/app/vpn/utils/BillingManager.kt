/*
 * Wraps a Google Play BillingClient so that one-time in-app purchases are exposed as RxJava 2
 * observables. The client is built in init with this object as its purchase listener, so every
 * purchase result arrives at onPurchasesUpdated. That method reports to the single stored
 * purchaseEmitter, matching on pendingSku. purchaseInApp first gets SKU details, from skuCache or
 * a fresh query, and then launches the billing flow. purchaseAndConsume then consumes the
 * purchase. startConnection must run before the other calls, and close stops its automatic
 * reconnects.
 */
package com.ixletro.app.vpn.utils

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import rx.functions.Action0
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import com.ixletro.app.vpn.ui.ParentActivity

class BillingManager(val activity: ParentActivity) : PurchasesUpdatedListener {
    /**
     * Assigned once in init. All billing requests and purchase callbacks go through this one
     * client.
     */
    private val billingClient: BillingClient
    /**
     * Filled only by a successful fetchSkuDetails query and never cleared, so each SKU is queried
     * at most once after it succeeds.
     */
    private val skuCache: HashMap<String, SkuDetails?>
    /**
     * The one open purchase stream. It is set when a purchaseInApp observable is subscribed and
     * reset to null after each terminal event, so a later callback does not reach a finished
     * stream.
     */
    private var purchaseEmitter: ObservableEmitter<Purchase>? = null
    /**
     * Set when purchaseInApp is called, not when it is subscribed. A second call replaces the SKU
     * that updates are matched against.
     */
    private var pendingSku: String? = null
    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        // Any response code other than 0 fails the open purchase stream.
        if (result.responseCode != 0) {
            purchaseEmitter?.onError(NullPointerException())
            purchaseEmitter = null
        } else if (list != null) {
            // Only the first purchase whose sku equals pendingSku is considered. If none matches,
            // nothing is emitted and the stream stays open.
            val purchase = list.firstOrNull { it.sku == pendingSku }
            if (purchase != null) {
                when (purchase.purchaseState) {
                    // These states leave the pending purchase open.
                    0, 2 -> {
                    }

                    // State 1 emits the purchase and then completes, which ends this purchase
                    // flow.
                    1 -> {
                        purchaseEmitter?.onNext(purchase)
                        purchaseEmitter?.onComplete()
                        purchaseEmitter = null
                    }

                    else -> {
                        // Any state besides 0, 1 and 2 fails the stream.
                        purchaseEmitter?.onError(NullPointerException())
                        purchaseEmitter = null
                    }
                }
            }
        }
    }

    /**
     * Set only by close(). It stops onBillingServiceDisconnected from reconnecting.
     */
    private var closed = false
    /**
     * onConnected runs before the history cleanup starts, and it runs again after each successful
     * reconnect.
     */
    fun startConnection(onConnected: Action0? = null) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    onConnected?.call()
                    // Consumes every purchase in the history; results and errors are ignored.
                    queryInAppPurchases()
                        .flatMap { purchases -> Observable.fromIterable(purchases) }
                        .flatMap<String?> { record -> consumePurchase(record.purchaseToken).onErrorReturn { "" } }
                        .subscribe({ }, { })
                }
            }

            override fun onBillingServiceDisconnected() {
                if (!closed) {
                    // Reusing the same listener means a successful reconnect repeats onConnected
                    // and the history consumption.
                    billingClient.startConnection(this)
                }
            }
        })
    }

    fun close() {
        // This is set before endConnection so that any later disconnect callback does not start a
        // new connection.
        closed = true
        billingClient.endConnection()
    }

    /**
     * A cold observable: each subscription starts a new "inapp" history query, which emits one
     * list and completes. A nonzero response code becomes an error.
     */
    fun queryInAppPurchases(): Observable<List<PurchaseHistoryRecord>> {
        return Observable.create(ObservableOnSubscribe<List<PurchaseHistoryRecord>> { emitter ->
            billingClient.queryPurchaseHistoryAsync("inapp", object : PurchaseHistoryResponseListener {
                override fun onPurchaseHistoryResponse(result: BillingResult, list: List<PurchaseHistoryRecord>?) {
                    if (result.responseCode != 0) {
                        emitter.onError(NullPointerException())
                    } else {
                        emitter.onNext(list)
                        emitter.onComplete()
                    }
                }
            })
        })
    }

    fun getCachedSku(sku: String): SkuDetails? {
        return skuCache[sku]
    }

    /**
     * A cache hit returns the details at once with no billing call. A miss queries this single SKU
     * as INAPP.
     */
    fun fetchSkuDetails(sku: String): Observable<SkuDetails> {
        val skuDetails = getCachedSku(sku)
        return if (skuDetails != null) {
            Observable.just(skuDetails)
        } else {
            Observable.create(ObservableOnSubscribe<SkuDetails> { emitter ->
                try {
                    val params = SkuDetailsParams.newBuilder()
                        .setSkusList(listOf(sku))
                        .setType(BillingClient.SkuType.INAPP)
                    billingClient.querySkuDetailsAsync(
                        params.build(),
                        object : SkuDetailsResponseListener {
                            override fun onSkuDetailsResponse(
                                result: BillingResult,
                                list: List<SkuDetails>?
                            ) {
                                if (result.responseCode == 0 && list != null && !list.isEmpty()) {
                                    // Only the first returned detail is used and cached, since
                                    // exactly one SKU was requested.
                                    val skuDetail = list[0]
                                    skuCache.put(sku, skuDetail)
                                    emitter.onNext(skuDetail)
                                    emitter.onComplete()
                                }
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Failures while building or sending the query are logged and passed to the
                    // subscriber.
                    emitter.onError(e)
                }
            })
        }
    }

    //-- Purchase --//
    fun purchaseInApp(sku: String): Observable<Purchase> {
        pendingSku = sku
        // Gives any previous emitter an already-disposed resource before the new flow replaces it.
        purchaseEmitter?.setDisposable(Disposables.disposed())
        return Observable.create(ObservableOnSubscribe<Purchase> { emitter ->
            purchaseEmitter = emitter
            fetchSkuDetails(sku).subscribe({ skuDetail ->
                val params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetail).build()
                // The outcome of the flow is not read here. It arrives later through
                // onPurchasesUpdated.
                billingClient.launchBillingFlow(activity, params)
            }, { e ->
                purchaseEmitter?.onError(e)
                purchaseEmitter = null
            })
        })
    }

    //-- Consume --//
    fun purchaseAndConsume(sku: String): Observable<Purchase> {
        return purchaseInApp(sku)
            .flatMap { purchase ->
                val purchaseToken = purchase.purchaseToken
                // Consumption starts only after a purchase is emitted, and the original purchase
                // is passed on in place of the consume result.
                consumePurchase(purchaseToken).map { s: String? -> purchase }
            }
    }

    fun consumePurchase(purchaseToken: String): Observable<String> {
        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            billingClient.consumeAsync(ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken).build(), object : ConsumeResponseListener {
                // Success emits an empty string and completes. Any nonzero code becomes an
                // IllegalAccessException.
                override fun onConsumeResponse(result: BillingResult, s: String) {
                    if (result.responseCode != 0) {
                        emitter.onError(IllegalAccessException())
                    } else {
                        emitter.onNext("")
                        emitter.onComplete()
                    }
                }
            })
        })
    }

    init {
        // The activity serves both as the Context for the client and as the activity that launches
        // the billing flow.
        billingClient =
            BillingClient.newBuilder(activity as Context).enablePendingPurchases().setListener(this).build()
        skuCache = HashMap()
    }
}
