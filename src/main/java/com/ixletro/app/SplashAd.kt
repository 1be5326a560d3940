/*
 * Loads and shows an app-open ad. The loaded ad and its load time live in companion state, so
 * every SplashAd instance shares them. showAd shows the cached ad only while it is under four
 * hours old. Otherwise it starts a load and calls itself again once the ad arrives. Dismissing the
 * ad clears the cache and starts a preload for the next show. The showingAd flag stops a second
 * show while one ad is on screen.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import rx.Observable
import rx.Subscriber
import rx.functions.Action0
import rx.functions.Action1
import java.util.Date

class SplashAd(unit: ScreenType) :AdmobProvider<AppOpenAd>(unit) {

    companion object {
        private var cachedAd: AppOpenAd? = null
        private var lastLoadTime: Long = -1
        var showingAd: Boolean = false

        fun getAdId(unit: ScreenType): String {
            return AdmobProvider.localId(R.string.ads_splash)
        }

        private fun isWithinHours(numHours: Long): Boolean {
            // Converts hours to milliseconds, so 4 gives 14,400,000 ms. Before any load,
            // lastLoadTime is -1, so the difference is the whole current epoch time and the check
            // fails.
            val millis: Long = 3600000L * numHours
            val dateDifference: Long = Date().time - lastLoadTime

            return dateDifference < millis
        }
    }

    override val type: AdType get() = AdType.Splash

    override fun load(context: Context, vararg params: Any): Observable<AppOpenAd> {
        // Each subscription runs this block and starts a new SDK load, which emits through
        // LoadCallback.
        return Observable.create<AppOpenAd> {
            val callback = LoadCallback(it)

            AppOpenAd.load(AppKeeper.getInstance().context.applicationContext, getAdId(unit), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback)
            Logger.logDebug(AdmobProvider.logTag(),"loadSplash start")
        }
    }


    /**
     * Returns true only when a show was started. It returns false when it had to start a load or
     * when another ad is already showing.
     */
    override fun showAd(activity: Activity, vararg params: Any?): Boolean {
        if (!isAdAvailable()) {
            // Once the load succeeds, showAd runs again with the same params, so the dismiss
            // callback is kept, and only if the activity is still alive.
            load(activity).subscribe(object : Action1<AppOpenAd> {
                override fun call(ad: AppOpenAd) {
                    if (!activity.isDestroyed && !activity.isFinishing)
                        showAd(activity, *params)
                }
            }, Action1<Throwable> { })
            return false
        }

        if (showingAd) {
            return false
        }

        // An optional Action0 passed as the first parameter runs after the ad is dismissed.
        val onDismissed: Action0? = if (params.isNotEmpty() && (params[0] is Action0)) params[0] as Action0 else null
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                cachedAd = null
                showingAd = false
                // Preloads the next ad so a later showAd can show it at once; load errors are
                // ignored here.
                load(activity).subscribe(Action1<AppOpenAd> { }, Action1<Throwable> { })

                onDismissed?.call()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {

            }

            override fun onAdShowedFullScreenContent() {
                showingAd = true
            }

        }
        cachedAd?.show(activity, fullScreenContentCallback)
        return true
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        return cachedAd != null && isWithinHours(4)
    }

    class LoadCallback(private val emitter: Subscriber<in AppOpenAd>) : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(ad: AppOpenAd) {
            cachedAd = ad
            // Starts the 4-hour freshness window used by isAdAvailable, before the subscriber
            // retries showAd.
            lastLoadTime = Date().time
            emitter.onNext(cachedAd)
            emitter.onCompleted()

            Logger.logDebug(AdmobProvider.logTag(),"loadSplash success")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // A failed load reaches subscribers as an error; both subscribers in showAd ignore it.
            emitter.onError(NullPointerException())
            Logger.logDebug(AdmobProvider.logTag(),"loadSplash err $loadAdError")
        }
    }

    override val reloadCount: Int get() = 1

    override val key: String get() = getAdId(unit)
}
