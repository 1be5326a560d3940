/*
 * Base for AdMob loaders tied to one ScreenType, where a subclass supplies type, key and load. It
 * adds behaviour shared by all ad kinds: a fire-and-forget preload and per-screen analytics keys
 * built from the context's class name. It also broadcasts clicks on RxBus and tracks them, reports
 * analytics while swallowing its own failures, and builds the AdRequest with test devices,
 * location and keywords from remote config.
 */
package com.ixletro.app

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.hwangjr.rxbus.RxBus
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker2
import rx.schedulers.Schedulers

abstract class AdmobProvider<T : Any>(override val unit: ScreenType) : AdUnit<T> {

    companion object ProviderCompanion {
        private val TAG = "AdmobProviders"

        /**
         * tag, logTag and logTag() all return the same constant.
         */
        val tag: String
            get() = TAG

        // the names the subclasses read them under
        val logTag: String
            get() = TAG

        fun logTag(): String = TAG

        fun localId(id: Int): String = getString(id)

        fun debug(tag: String, msg: String) = Logger.logDebug(tag, msg)

        fun getString(id: Int): String {
            return AppKeeper.getInstance().getString(id)
        }
    }

    /**
     * Subclasses override this per screen; the base value is 1.
     */
    open val reloadCount: Int
        get() = 1

    /**
     * Subscribes on the io scheduler and discards the emitted items and a failed load.
     */
    fun preload(context: Context) {
        load(context)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ _ -> }, { _ -> })
    }

    protected fun getAdKey(adView: AdView): String {
        val context = adView.context
        return getBannerKey(context)
    }

    /**
     * Keys are a prefix plus the context's simple class name, for example banner-MainActivity; the
     * nullable variants write null when the context is missing.
     */
    protected fun getBannerKey(context: Context): String {
        return "banner-" + context.javaClass.simpleName
    }

    protected fun getInterstitialKey(context: Context?): String {
        return "its-" + (context?.javaClass?.simpleName?: "null")
    }

    protected fun getNativeKey(context: Context?): String {
        return "native-" + (context?.javaClass?.simpleName?: "null")
    }

    protected fun getRewardKey(context: Context?): String {
        return "reward-" + (context?.javaClass?.simpleName?: "null")
    }

    protected fun getSplashKey(context: Context?): String {
        return "splash-" + (context?.javaClass?.simpleName?: "null")
    }

    /**
     * The when is exhaustive over AdType, so a new AdType needs a branch here; Initialized maps to
     * the interstitial key.
     */
    private fun getKeyForType(context: Context): String {
        return when (type) {
            AdType.Banner -> getBannerKey(context)
            AdType.Incentive -> getRewardKey(context)
            AdType.Native -> getNativeKey(context)
            AdType.Initialized -> getInterstitialKey(context)
            AdType.Splash -> getSplashKey(context)
        }
    }

    protected fun onAdClicked(context: Context) {
        // RxBus subscribers on the ads_clicked tag receive an Event carrying this provider's type
        // and screen.
        val event = Event(type, unit)
        RxBus.get().post("ads_clicked", event)
        val key = getKeyForType(context)
        trackAdEvent(key, "click", null)
    }

    protected fun trackAdEvent(name: String, status: String, message: String?) {
        // The message joins name and status with ::, appending ::message only when it is
        // non-empty, for example banner-X::error::3.
        AnalyticsTracker.getInstance().trackEvent("action_google_ads",
                "name", name, "status", status, "message", name + "::" + status + if (TextUtils.isEmpty(message)) "" else "::" + message)
    }

    protected fun sendEvent(state: AnalyticsTracker2.AdEventType, message: String = "") {
        try {
            // Reports the second slash-separated segment of key, plus one-based ordinals of type
            // and unit. A key without a slash throws here, and the catch turns that, like any
            // tracking failure, into a printed stack trace instead of a crash.
            AnalyticsTracker2.track(key.split("/")[1], type.ordinal + 1, unit.ordinal + 1, state, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun buildAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        // In test mode the request lists a fixed set of test device ids.
        if (AppKeeper.getInstance().isTestMode()) {
            builder.addTestDevice("68BA303C27DABA5D401DD2431B0ED353")
                    .addTestDevice("EE45BD824B0AC7AE11198836A82A3E2E")
                    .addTestDevice("B40340B45A85D4ECA1D706003829FA99")
                    .addTestDevice("4D9EDAEEF4E7D5F1FC780E9B1C4693D9")
                    .addTestDevice("AD4D92DCAE3685A0873726CEC4D39767")
                    .addTestDevice("E78935C46E27586C5C75767176A4CB08")
                    .addTestDevice("BDB351627A2EB0894F997481CCA8E83E")
                    .addTestDevice("737454FFD2F495AFF0876F82B0B0DB20")
                    .addTestDevice("BBFC1E5EA37B9872E71073AC4D562669")
                    .addTestDevice("066B78EE444492B91F2E6AA1DB5F48E8")
                    .addTestDevice("8BA3A6956825BC47F5A4A79E1A4E89E6")
                    .addTestDevice("2A2B7063E94DAFDAE6D5945E4125C00C")
        }
        // Location and keywords are added only when remote config has them; a null keyword list
        // adds none.
        val location = RemoteConfig.getInstance().getSavedLocation()
        if (location != null) {
            builder.setLocation(location)
        }

        val keywords = RemoteConfig.getInstance().getAdsKeywords()
        if (keywords != null) {
            for (keyword in keywords) {
                builder.addKeyword(keyword)
            }
        }

        return builder.build()
    }

    /**
     * Payload posted on RxBus; as a data class it compares by type and unit.
     */
    data class Event(val type: AdType, val unit: ScreenType)
}
