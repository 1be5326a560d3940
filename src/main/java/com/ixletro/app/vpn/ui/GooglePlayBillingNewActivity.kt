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
import com.ixletro.app.deu
import com.ixletro.app.dfa
import com.ixletro.app.dip
import com.ixletro.app.vpn.utils.platform.google.billing.IabException

abstract class GooglePlayBillingNewActivity : ParentActivity(), PurchasesUpdatedListener {

    private var lastPurchaseToken: String? = null
    private lateinit var billingClient: BillingClient
    private var purchaseEmitter: dfa<in Purchase>? = null

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initLayout()
        initBillingClient()
    }

    protected abstract fun initLayout()

    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
    }

    private fun initBillingClient() {
        billingClient =
            BillingClient.newBuilder(self)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                billingClient.startConnection(this)
            }

            /**
             * 谷歌服务连接结束会进行回调
             * @param billingResult
             */
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { result, purchaseHistoryRecords ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchaseHistoryRecords.isNullOrEmpty()) {
                            verifyPurchaseToken(purchaseHistoryRecords[0].purchaseToken)
                                .O00000oO { deu.O00000o0() }
                                .O0000OOo()
                        }
                    }
                }
            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchasesList: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchasesList != null) {
            fun onPurchased(purchase: Purchase) {
                lastPurchaseToken = purchase.purchaseToken
                purchaseEmitter?.O000000o(purchase)
                purchaseEmitter?.ae_()
            }

            val purchase = purchasesList[0]

            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (!purchase.isAcknowledged) {
                        val consumeParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()

                        billingClient.acknowledgePurchase(consumeParams) { }
                    }

                    onPurchased(purchase)
                }

                Purchase.PurchaseState.PENDING -> {
                    onPurchased(purchase)
                }

                else -> {
                    purchaseEmitter?.O000000o(NullPointerException())
                }
            }
        } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            purchaseEmitter?.af_()
        } else {
            // Handle any other error code.
            purchaseEmitter?.af_()
        }
    }

    protected fun querySkuDetails(sku: String?): deu<SkuDetails> {
        return deu.O000000o<SkuDetails> {
            try {
                val params =
                    SkuDetailsParams.newBuilder()
                        .setSkusList(mutableListOf(sku))
                        .setType(BillingClient.SkuType.INAPP)
                        .build()

                billingClient.querySkuDetailsAsync(params) { resultCode, skuDetails ->
                    if (resultCode.responseCode == BillingClient.BillingResponseCode.OK && !skuDetails.isNullOrEmpty()) {
                        it.O000000o(skuDetails[0])
                        it.ae_()
                    }
                }
            } catch (e: IabException) {
                e.printStackTrace()
                it.O000000o(e)
            }
        }.O00000Oo(dip.O00000o0())
    }

    protected fun launchPurchaseFlow(goodsId: String, orderId: String, isSubscription: Boolean): deu<Purchase> {
        purchaseEmitter?.af_()

        hideLoading()
        return deu.O000000o<Purchase> {
            purchaseEmitter = it

            querySkuDetails(goodsId)
                .O000000o({ skuDetailsResult ->
                    if (skuDetailsResult != null) {
                        val billingFlowParams =
                            BillingFlowParams
                                .newBuilder()
                                .setSkuDetails(skuDetailsResult)
                                .build()

                        val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams)
                        responseCode.responseCode
                    }
                }) { throwable ->
                    finishPurchase()
                }
        }
    }

    protected fun verifyLastPurchase(): deu<Boolean> {
        return verifyPurchaseToken(lastPurchaseToken ?: "")
    }

    fun verifyPurchaseToken(purchaseToken: String): deu<Boolean> {
        return deu.O000000o<Boolean> {
            billingClient.consumeAsync(ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            ) { result, _ ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    it.O000000o(true)
                } else {
                    it.O000000o(false)
                }
            }
        }
    }

    private fun finishPurchase() {
        finishBilling()
    }
}
