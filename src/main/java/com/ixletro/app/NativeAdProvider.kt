/*
 * Loads AdMob unified native ads for one screen type, keeps them in a queue and binds them into a
 * UnifiedNativeAdView. load() serves the head of readyAds when one is queued and otherwise
 * requests a new ad, adding it to readyAds. showAd() removes the head and renders it, and each
 * render subscribes to load() again so the queue is refilled for the next showing.
 * NativeAuthController builds a repeating cycle on this: start() loads and shows an ad, then runs
 * a 30-second countdown whose end calls start() again, while stop() and resume() pause and
 * continue that countdown.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker2 as AdAnalytics
import com.ixletro.app.Action as AdsNativeListener
import rx.Observable
import rx.functions.Action0
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NativeAdProvider(override val unit: ScreenType) : AdmobProvider<UnifiedNativeAd>(unit) {

    /**
     * Control surface handed to screens for the refresh cycle; createAuthController returns an
     * implementation and releases the one it made before.
     */
    interface NativeAuthHandler {
        fun start()
        // the name the ad files start it by
        fun start2() = start()
        fun setCallback(callback: Action0)
        fun resume()
        fun stop()
    }

    companion object {
        /**
         * Resolves the ad unit id. Each listed screen type asks RemoteConfig for its slot and
         * passes a local string resource id as the fallback: Sign and Daily fall back to the news
         * resource, and ConnectTest to the connect one. Any other screen type skips RemoteConfig
         * and uses the news resource directly.
         */
        fun nameOf(unit: ScreenType): String = when (unit) {
            ScreenType.Connect -> RemoteConfig.getInstance()
                .getAdsUnitId(
                    RemoteConfig.AdSlot.NativeConnect,
                    localId(R.string.ads_native_connect)
                )

            ScreenType.ConnectTest -> RemoteConfig.getInstance()
                .getAdsUnitId(
                    RemoteConfig.AdSlot.NativeConnectTest,
                    localId(R.string.ads_native_connect)
                )

            ScreenType.Discover -> RemoteConfig.getInstance()
                .getAdsUnitId(
                    RemoteConfig.AdSlot.NativeDiscover,
                    localId(R.string.ads_native_discover)
                )

            ScreenType.Lines -> RemoteConfig.getInstance()
                .getAdsUnitId(
                    RemoteConfig.AdSlot.NativeLines,
                    localId(R.string.ads_native_lines)
                )

            ScreenType.Sign -> RemoteConfig.getInstance()
                .getAdsUnitId(
                    RemoteConfig.AdSlot.NativeSign,
                    localId(R.string.ads_native_news)
                )

            ScreenType.Daily -> RemoteConfig.getInstance()
                .getAdsUnitId(
                    RemoteConfig.AdSlot.NativeDaily,
                    localId(R.string.ads_native_news)
                )

            else -> localId(R.string.ads_native_news)
        }
    }

    /**
     * Runs the load, show and countdown cycle for one activity and ad view. stopped starts true,
     * so calling resume() before any start() runs a full 30-second countdown that ends by calling
     * start().
     */
    inner class NativeAuthController(
        val activity: Activity,
        val adView: UnifiedNativeAdView
    ) : NativeAuthHandler {
        /**
         * Seconds between refreshes; startTimer multiplies it by 1000 for the CountDownTimer.
         */
        private val timeout = 30
        /**
         * On a load failure this value becomes remainingSeconds, so the next resume() waits 1
         * second before calling start().
         */
        private val maxRetries = 1

        /**
         * Seconds left on the current countdown. onTick keeps it updated, so stop() followed by
         * resume() continues from where the countdown paused instead of from 30.
         */
        private var remainingSeconds = timeout
        private var timer: CountDownTimer? = null
        private var lastAuthTime = 0L
        /**
         * False only while a cycle runs. The success path drops results that arrive while it is
         * true, and resume() acts only while it is true.
         */
        private var stopped = true
        private var callback: Action0? = null

        override fun setCallback(callback: Action0) {
            this.callback = callback
        }

        override fun start() {
            debug(logTag, "nativeAuth start $unit ")
            // Cancelling first keeps a restart from leaving two countdowns running.
            cancelTimer()
            stopped = false
            // retry resubscribes the cold Observable, so each attempt builds a new AdLoader
            // request. With RemoteConfig returning 2, up to 3 attempts are made, each failure
            // surfacing 3 seconds after the load error.
            load(activity)
                .retry(RemoteConfig.getInstance().getAdsConnectedRetries().toLong())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A result arriving after stop() is dropped, so a stopped screen is not
                    // rendered into and no new countdown starts.
                    if (stopped) return@subscribe
                    debug(logTag, "nativeAuth success $unit ")
                    lastAuthTime = System.currentTimeMillis()
                    load(activity)
                    // Shows the ad load() just delivered, which sits at the head of readyAds. The
                    // listener runs when VideoEndListener fires and restarts the cycle early if it
                    // is still running.
                    showAd(activity, adView, object : AdsNativeListener {
                        override fun execute() {
                            if (stopped) return
                            remainingSeconds = timeout
                            start()
                        }
                    })
                    callback?.call()

                    // Each successful show restarts the full 30-second countdown.
                    remainingSeconds = timeout
                    startTimer()
                }, {
                    debug(logTag, "nativeAuth error $unit ")
                    it.printStackTrace()
                    // After a failure the cycle halts until resume() or an explicit start(); with
                    // remainingSeconds at 1, resume() restarts it almost at once.
                    stopped = true
                    remainingSeconds = maxRetries
                })
        }

        override fun resume() {
            debug(logTag, "nativeAuth resume $unit stopped-$stopped")
            // A running cycle already owns a countdown, so resuming it would start a second one.
            if (!stopped) {
                return
            }
            // Continues from remainingSeconds as stop() left it: stopped with 12 seconds left,
            // resume() runs a 12-second countdown and then calls start().
            cancelTimer()
            startTimer()
        }

        override fun stop() {
            stopped = true
            cancelTimer()
            debug(logTag, "nativeAuth stop $unit : $remainingSeconds")
        }

        private fun startTimer() {
            debug(logTag, "nativeAuth timer $unit $remainingSeconds")
            // Ticks once a second and stores the whole seconds left, rounded down. onFinish resets
            // to 30 and calls the controller's start(), not the timer's.
            timer = object : CountDownTimer(remainingSeconds * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingSeconds = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    debug(logTag, "nativeAuth restart $unit ")
                    remainingSeconds = timeout
                    this@NativeAuthController.start()
                }
            }.apply {
                start()
            }
        }

        private fun cancelTimer() = timer?.cancel()

        /**
         * Stops the cycle and drops the callback so a replaced controller no longer calls into the
         * screen; createAuthController calls this on the previous controller.
         */
        fun release() {
            stop()
            callback = null
        }
    }

    /**
     * FIFO queue of loaded ads: load() appends to the tail and peeks the head, and pollReadyAd()
     * removes the head.
     */
    private val readyAds: ArrayList<UnifiedNativeAd> = ArrayList()
    /**
     * Receives every loaded ad; renderAd resets it to hold only the ad being shown.
     */
    private val loadedImages = ArrayList<UnifiedNativeAd>()

    private var authController: NativeAuthController? = null

    override val key: String
        get() = nameOf(unit)
    override val type: AdType
        get() = AdType.Native
    /**
     * Per-slot interval seconds from RemoteConfig for the listed screen types; other screen types
     * use the base class value.
     */
    override val reloadCount: Int
        get() {
            return when (unit) {
                ScreenType.Connect -> RemoteConfig.getInstance()
                    .getAdsIntervalSeconds(
                        RemoteConfig.AdSlot.NativeConnect
                    )

                ScreenType.ConnectTest -> RemoteConfig.getInstance()
                    .getAdsIntervalSeconds(
                        RemoteConfig.AdSlot.NativeConnectTest
                    )

                ScreenType.Discover -> RemoteConfig.getInstance()
                    .getAdsIntervalSeconds(
                        RemoteConfig.AdSlot.NativeDiscover
                    )

                ScreenType.Lines -> RemoteConfig.getInstance()
                    .getAdsIntervalSeconds(
                        RemoteConfig.AdSlot.NativeLines
                    )

                ScreenType.Sign -> RemoteConfig.getInstance()
                    .getAdsIntervalSeconds(
                        RemoteConfig.AdSlot.NativeSign
                    )

                ScreenType.Daily -> RemoteConfig.getInstance()
                    .getAdsIntervalSeconds(
                        RemoteConfig.AdSlot.NativeDaily
                    )

                else -> super.reloadCount
            }
        }

    /**
     * Cold Observable: the body runs again on every subscription, including each retry.
     */
    override fun load(context: Context, vararg args: Any): Observable<UnifiedNativeAd> =
        Observable.create(Observable.OnSubscribe<UnifiedNativeAd> { emitter ->
            var completed = false
            // A queued ad is emitted without being removed and no request is made, because the
            // size check below always holds once the list is non-empty. showAd is what consumes
            // the ad.
            if (!CollectionUtils.isEmpty(readyAds)) {
                emitter.onNext(readyAds[0])
                emitter.onCompleted()
                completed = true
                if (readyAds.size >= 1) {
                    return@OnSubscribe
                }
            }

            debug(logTag, "loadNativeAd start $unit")
            val adsName = getNativeKey(context)
            val alreadyCompleted = completed
            // The request uses the unit id from key, while analytics events use the name from
            // getNativeKey.
            AdLoader.Builder(context, key)
                .forUnifiedNativeAd(
                    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { ad ->
                        debug(logTag, "loadNativeAd Success $unit $key $this")

                        // The ad is queued even when nothing is emitted, so the next load() or
                        // showAd() can use it.
                        loadedImages.add(ad)
                        readyAds.add(ad)
                        if (!alreadyCompleted) {
                            emitter.onNext(ad)
                            emitter.onCompleted()
                            completed = true
                        }
                        trackAdEvent(adsName, "success", null)
                        sendEvent(AdAnalytics.AdEventType.Loaded)
                    }).withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        // Delaying the error by 3 seconds spaces out the retries start() makes.
                        // The NullPointerException only signals failure; the error code goes to
                        // analytics.
                        Observable.timer(3, TimeUnit.SECONDS)
                            .subscribe {
                                emitter.onError(NullPointerException())
                            }
                        debug(logTag, "loadNativeAd error $unit $errorCode")
                        trackAdEvent(adsName, "error", errorCode.toString())
                        sendEvent(AdAnalytics.AdEventType.Failure, errorCode.toString())
                    }

                    // Reports the listener's O00000oO callback through onAdClicked and as a Click
                    // event.
                    override fun O00000oO() {
                        super.O00000oO()
                        onAdClicked(context)
                        sendEvent(AdAnalytics.AdEventType.Click)
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(
                            VideoOptions.Builder().O000000o(true).build()
                        )
                        .build()
                )
                .build()
                .loadAd(buildAdRequest())
        })

    /**
     * Renders the head of readyAds and removes it. args[0] must be the UnifiedNativeAdView, and an
     * optional args[1] is the task handed to VideoEndListener. Returns false without touching the
     * view when the queue is empty.
     */
    override fun showAd(activity: Activity, vararg args: Any?): Boolean {
        var shown = false
        val nativeAd = pollReadyAd()
        if (nativeAd != null) {
            val adView = args[0] as UnifiedNativeAdView
            debug(logTag, "loadNativeAd display $unit")
            adView.visibility = View.VISIBLE
            val task = if (args.size > 1) args[1] as AdsNativeListener else null
            renderAd(activity, adView, nativeAd, task)
            shown = true
        }
        return shown
    }

    /**
     * Keeps one controller per provider by releasing the previous controller before storing the
     * new one.
     */
    fun createAuthController(activity: Activity, adView: UnifiedNativeAdView): NativeAuthHandler {
        authController?.release()
        return NativeAuthController(activity, adView).apply {
            authController = this
        }
    }

    /**
     * Removes and returns the oldest queued ad, or null when none is queued.
     */
    private fun pollReadyAd(): UnifiedNativeAd? {
        return if (CollectionUtils.isEmpty(readyAds)) {
            null;
        } else readyAds.removeAt(0)
    }

    /**
     * Binds the ad's values into adView's child views, looked up by id. ad_headline,
     * ad_call_to_action and ad_app_icon are used without null checks, so the layout must contain
     * them; body, price, store, stars and advertiser are optional.
     */
    private fun renderAd(
        activity: Activity,
        adView: UnifiedNativeAdView,
        ad: UnifiedNativeAd,
        task: AdsNativeListener?
    ) {
        adView.mediaView =
            adView.findViewById(R.id.ad_media)
        adView.headlineView =
            adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView =
            adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView =
            adView.findViewById(R.id.ad_price)
        adView.starRatingView =
            adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView =
            adView.findViewById(R.id.ad_advertiser)

        val headlineView = adView.headlineView as TextView;
        headlineView.setText(ad.O000000o())

        // A null ad value hides its view: INVISIBLE keeps the view's space in the layout, GONE
        // gives it up.
        if (ad.O00000oO() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = ad.O00000oO()
        }

        if (ad.O00000o() == null) {
            adView.iconView.visibility = View.GONE
        } else {
            adView.iconView.visibility = View.VISIBLE
            (adView.iconView as ImageView).setImageDrawable(
                ad
                    .O00000o()
                    .O000000o()
            )
        }

        if (adView.bodyView != null) {
            if (ad.O00000o0() == null) {
                adView.bodyView.visibility = View.GONE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = ad.O00000o0()
            }
        }

        if (adView.priceView != null) {
            if (ad.O000O00o() == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = ad.O000O00o()
            }
        }

        if (adView.storeView != null) {
            if (ad.O0000OOo() == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = ad.O0000OOo()
            }
        }

        if (adView.starRatingView != null) {
            if (ad.O0000O0o() == null) {
                adView.starRatingView.visibility = View.GONE
            } else {
                (adView.starRatingView as RatingBar)
                    .rating = ad.O0000O0o()!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
        }

        if (adView.advertiserView != null) {
            if (ad.O00000oo() == null) {
                adView.advertiserView.visibility = View.GONE
            } else {
                (adView.advertiserView as TextView).text = ad.O00000oo()
                adView.advertiserView.visibility = View.VISIBLE
            }
        }

        adView.nativeAd = ad

        val vc = ad.O000O0OO()
        // VideoEndListener is attached only when vc.O00000Oo() holds, so a task passed to showAd
        // runs only for those ads; other ads refresh only through the countdown.
        if (vc.O00000Oo()) {
            vc.setVideoLifecycleCallbacks(VideoEndListener(task))
        }

        loadedImages.clear()
        loadedImages.add(ad)
        // Refills the queue. showAd has just removed the head, so if readyAds is now empty this
        // subscription requests a new ad; if ads remain, it emits the head and makes no request.
        load(activity).subscribe({}, { it.printStackTrace() })

        // Display is tracked under getNativeKey, the same name load uses for its success and error
        // events.
        trackAdEvent(getNativeKey(activity), "display", null)
        sendEvent(AdAnalytics.AdEventType.Impression)
    }
}
