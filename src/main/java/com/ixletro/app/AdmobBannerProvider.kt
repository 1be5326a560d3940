/*
 * Loads AdMob banners into caller-supplied AdView instances and reports their lifecycle. The
 * companion builds a hidden AdView with a unit id from remote config and an adaptive width. load
 * wraps one loadAd call in an Observable that completes on success and errors on failure. State
 * lives in the view's own tags: R.id.text0 marks a successful load and R.id.text1 counts loads,
 * which together decide whether a later load call reuses the banner or requests a new one.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker2
import rx.Observable

class AdmobBannerProvider(unit: ScreenType) : AdmobProvider<AdView>(unit) {

    override val type: AdType
        get() = AdType.Banner

    override val key: String
        get() = getUnitId(unit)

    /**
     * Only Connect and Sign read their interval from remote config; every other screen keeps the
     * base value of 1.
     */
    override val reloadCount: Int
        get() {
            return when (unit) {
                ScreenType.Connect -> RemoteConfig.getInstance().getAdsIntervalSeconds(RemoteConfig.AdSlot.BannerConnect)
                ScreenType.Sign -> RemoteConfig.getInstance().getAdsIntervalSeconds(RemoteConfig.AdSlot.BannerSign)
                else -> super.reloadCount
            }
        }

    override fun load(context: Context, vararg obj: Any): Observable<AdView> {
        return Observable.create<AdView> { subscriber ->
            Log.d(tag, "loadBannerAds start ")
            // The first vararg must be the AdView to fill; an empty argument list or another type
            // fails here.
            val bannerView = obj[0] as AdView
            val tag0 = bannerView.getTag(R.id.text0)
            var reload = false
            // An already loaded banner is reused unless its load count hits the refresh interval
            if ("success" == tag0) {
                val count = getLoadCount(bannerView)
                // With a refresh value of 3, counts 1 and 2 reuse the view and count 3 reloads;
                // that success makes the count 4, so the next reload is at 6. A refresh value of
                // zero or less never reloads once a load has succeeded.
                reload = RemoteConfig.getInstance().getAdsViewRefreshHz() > 0 && count % RemoteConfig.getInstance().getAdsViewRefreshHz() == 0
                Log.d(tag, "loadBannerAd already success count:$count reload:$reload")
                if (!reload) {
                    subscriber.onNext(bannerView)
                    subscriber.onCompleted()
                    return@create
                }
            }

            // The listener is replaced on every real load, so only the latest subscriber gets the
            // result; the analytics key is fixed when the listener is built, from the view's
            // context class.
            bannerView.adListener = object : AdListener() {
                private val adKey = getAdKey(bannerView)

                override fun onAdLoaded() {
                    // The tags are set before emitting, so anything reacting in onNext already
                    // sees the new count; the view is shown here because createAdView starts it
                    // GONE.
                    bannerView.setTag(R.id.text0, "success")
                    bannerView.setTag(R.id.text1, getLoadCount(bannerView) + 1)
                    bannerView.visibility = View.VISIBLE
                    subscriber.onNext(bannerView)
                    subscriber.onCompleted()
                    Log.d(tag, "loadBannerAds success ")
                    trackAdEvent(adKey, "success", null)
                    sendEvent(AnalyticsTracker2.AdEventType.Loaded)
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // The subscriber gets a NullPointerException with no detail; the error code
                    // reaches only the log and analytics.
                    subscriber.onError(NullPointerException())
                    Log.d(tag, "loadBannerAd error $errorCode")
                    trackAdEvent(adKey, "error", errorCode.toString())
                    sendEvent(AnalyticsTracker2.AdEventType.Failure, errorCode.toString())
                }

                // O00000oO and O00000Oo are handled the same way: each broadcasts the click and
                // records a Click event.
                override fun O00000oO() {
                    super.O00000oO()
                    onAdClicked(bannerView.context)
                    sendEvent(AnalyticsTracker2.AdEventType.Click)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    sendEvent(AnalyticsTracker2.AdEventType.Impression)
                }

                override fun O00000Oo() {
                    super.O00000Oo()
                    onAdClicked(bannerView.context)
                    sendEvent(AnalyticsTracker2.AdEventType.Click)
                }
            }
            val request = buildAdRequest()
            bannerView.loadAd(request)
        }
    }

    /**
     * A view that has never loaded has no count tag and yields 0; onAdLoaded only ever stores an
     * Int here.
     */
    private fun getLoadCount(adView: AdView): Int {
        return if (adView.getTag(R.id.text1) != null) {
            adView.getTag(R.id.text1) as Int
        } else 0
    }

    companion object {

        private val defaultUnitId: String
            get() = getString(R.string.ads_banner_connect)

        /**
         * Each listed screen asks remote config for its slot's unit id, with a bundled string
         * resource as fallback; unlisted screens use the Connect banner resource directly, with no
         * remote lookup.
         */
        fun getUnitId(unit: ScreenType): String {
            return when (unit) {
                ScreenType.Connect -> RemoteConfig.getInstance().getAdsUnitId(RemoteConfig.AdSlot.BannerConnect, defaultUnitId)
                ScreenType.ConnectTest -> RemoteConfig.getInstance().getAdsUnitId(RemoteConfig.AdSlot.BannerConnectTest, getString(R.string.ads_banner_connect_test))
                ScreenType.Lines -> RemoteConfig.getInstance().getAdsUnitId(RemoteConfig.AdSlot.BannerLines, getString(R.string.ads_banner_line))
                ScreenType.Sign -> RemoteConfig.getInstance().getAdsUnitId(RemoteConfig.AdSlot.BannerSign, getString(R.string.ads_banner_sign))
                ScreenType.Daily -> RemoteConfig.getInstance().getAdsUnitId(RemoteConfig.AdSlot.BannerDaily, getString(R.string.ads_banner_daily_lucky))
                else -> defaultUnitId
            }
        }

        fun createAdView(context: Context, unitType: ScreenType): AdView {
            val bannerView = AdView(context)
            bannerView.adUnitId = getUnitId(unitType)
            bannerView.adSize = getAdSize(context)
            bannerView.visibility = View.GONE
            return bannerView
        }

        private fun getAdSize(context: Context): AdSize {
            // The context must be an Activity or the cast throws. Width is converted to
            // density-independent units and truncated; for example, 1080 px at density 2.75 gives
            // 392, which sizes an anchored adaptive banner for the current orientation.
            val windowManager = (context as Activity).windowManager
            val display = windowManager.defaultDisplay
            var outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
    }
}
