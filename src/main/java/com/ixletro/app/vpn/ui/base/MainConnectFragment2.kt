/*
 * Drives the VPN connect screen: a tap on the Lottie button starts a chain of checks, then a
 * secret request or a direct ConnectManager.startConnection, while VPN state events posted on
 * RxBus move the screen through its states. connectState is the shared state; every show* helper
 * first calls setConnectState and then showState, which rewrites the status texts, the test button
 * and the trial countdown. The animation view imageAnimator goes from a looping running clip to a
 * one-shot success clip and then to a looping finish clip, and its tag (1 or 0) records whether
 * the finish sequence has already started for the current connection. Injection in onViewCreated
 * must come before any presenter setView or execute call, and the RxBus registration made there is
 * undone in onDestroyView.
 */
package com.ixletro.app.vpn.ui.base

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ixletro.app.AdGateManager
import com.ixletro.app.AppKeeper
import com.ixletro.app.R
import com.ixletro.app.ConfigManager
import com.ixletro.app.CountdownUtils
import com.ixletro.app.MainConnectComponent
import com.ixletro.app.DeviceInfo
import com.ixletro.app.DrawerEvent
import com.ixletro.app.GuestSignInPresenter
import com.ixletro.app.LineCallback
import com.ixletro.app.Logger
import com.ixletro.app.MarkerView
import com.ixletro.app.NetworkUtils
import com.ixletro.app.NotificationCountPresenter
import com.ixletro.app.NotificationTopPresenter
import com.ixletro.app.OpenTrialPresenter
import com.ixletro.app.isChineseLocale
import com.ixletro.app.ProgressView
import com.ixletro.app.SecretPresenter
import com.ixletro.app.SecretView
import com.ixletro.app.AccountStates
import com.ixletro.app.SignInfoPresenter
import com.ixletro.app.SimpleAnimatorListener
import com.ixletro.app.ConfigManager as SpeedTestSettings
import com.ixletro.app.StringUtils
import com.ixletro.app.TimeUtils
import com.ixletro.app.TimeView
import com.ixletro.app.TrafficPresenter
import com.ixletro.app.UserCountView
import com.ixletro.app.UserLinePresenter
import com.ixletro.app.VersionInfoView
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.connect.bean.Line
import com.ixletro.app.connect.bean.Secret
import com.ixletro.app.connect.bean.State
import com.ixletro.app.data.utils.ConnectFlagStore
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import com.ixletro.app.presentation.bean.general.Summary
import com.ixletro.app.presentation.bean.user.CoinsDetail
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.LineDialogHelper
import com.ixletro.app.vpn.ui.ParentFragment
import com.ixletro.app.vpn.ui.connect.ConnectTestActivity
import com.ixletro.app.vpn.utils.CountryFlagMapper
import com.ixletro.app.vpn.utils.FloatingWindowHelper
import com.ixletro.app.vpn.utils.NetworkLatency
import com.ixletro.app.vpn.widget.dialog.RateDialog
import javax.inject.Inject
import java.util.concurrent.TimeUnit

/**
 * The fragment itself is the view passed to the line, sign-info, notification, trial and
 * top-notification presenters, so their results come back through the overridden callbacks
 * onLineChanged2, showCoinsDetail, showProgress, showSummary and showTime.
 */
open class MainConnectFragment2 : ParentFragment(), LineCallback, ProgressView, VersionInfoView, UserCountView,
    TimeView, MarkerView {

    /**
     * Set when the user accepts the settings-changed dialog; the Stopped event then calls
     * delayedRefresh, which clears the flag and reconnects.
     */
    private var refreshPending: Boolean = false
    /**
     * Subscription for the site latency check that startTest runs once its delay timer finishes;
     * cancelTest unsubscribes it.
     */
    private var testSubscription: Subscription? = null
    /**
     * Kept so cancelTest can stop the delay before the latency test starts.
     */
    private var testTimer: CountDownTimer? = null
    /**
     * Trial countdown subscription; refreshTrialTimer unsubscribes and replaces it each time it
     * runs.
     */
    private var countdownSubscription: Subscription? = null
    /**
     * Reset to false in startConnection and set to true just before playConnectingAnimation starts
     * the success clip; showConnectedState uses it to decide on the ad count and the rate dialog,
     * and the latency test's completion uses it to tell whether any result arrived.
     */
    private var connectRequested = false
    /**
     * True only when onPause stopped an animation for which isAnimating() reported true.
     * resumeAnimation clears it, and showConnectedAnimated also counts it as a running animation.
     */
    private var animationPaused = false
    /**
     * Starts true and becomes false when the drawer is opened or the unsigned bubble is shown,
     * after which showSignRemind does nothing.
     */
    private var signRemindPending = true
    /**
     * Changed only through setConnectState, which skips updates to the same value.
     */
    private var connectState = ConnectState.None

    /**
     * The lateinit presenters are filled by the inject call in onViewCreated; most request helpers
     * check isInitialized first, but requestTopNotification calls its presenter directly.
     */
    @Inject
    lateinit var mLinePresenter: UserLinePresenter

    @Inject
    lateinit var mSecretPresenter: SecretPresenter

    @Inject
    lateinit var mSignInfoPresenter: SignInfoPresenter

    @Inject
    lateinit var guestSignInPresenter: GuestSignInPresenter

    @Inject
    lateinit var mNotificationPresenter: NotificationCountPresenter

    @Inject
    lateinit var mTrialOpenPresenter: OpenTrialPresenter

    @Inject
    lateinit var mTopNotificationPresenter: NotificationTopPresenter

    @Inject
    lateinit var trafficPresenter: TrafficPresenter

    /**
     * Lottie clips: runningRes loops while verifying or connecting and is also the idle frame,
     * successRes plays once when a connection is confirmed, and finishRes loops while connected.
     */
    companion object Factory {
        private val runningRes = R.raw.loader_running2
        private val successRes = R.raw.loader_success2
        private val finishRes = R.raw.loader_finish

        fun newInstance(): MainConnectFragment2 = MainConnectFragment2()
    }

    /**
     * On an error, connectState is set to None; VerifyError is only passed to showState to choose
     * the error texts and the Snackbar.
     */
    enum class ConnectState {
        None,
        Verifying,
        VerifyError,
        Connecting,
        Connected,
        Disconnecting,
        Testing,
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_main_connect2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lets the @Subscribe methods below receive bus events on the main thread; it
        // must be paired with the unregister in onDestroyView.
        RxBus.get().register(this)
        // Opening the drawer also cancels the sign reminder for good, because signRemindPending
        // stays false and showSignRemind then returns early.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            RxBus.get().post("toggle_drawer", DrawerEvent.Toggle.DrawerState.Open)
            signRemindPending = false
            view.findViewById<Group>(R.id.groupBubble).visibility = View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.btnLine).setOnClickListener {
            AppNavigator.openLineList(context)
        }
        requireView().findViewById<LinearLayout>(R.id.btnSetting).setOnClickListener {
            AppNavigator.openConfig(context)
        }
        requireView().findViewById<LinearLayout>(R.id.btnVip).setOnClickListener {
            AppNavigator.openVip(context)
        }

        // 点击 主动连接按钮
        val animatorView = requireView().findViewById<LottieAnimationView>(R.id.imageAnimator)
        // The same button toggles: a connected VPN is stopped, otherwise the full connect flow in
        // onConnectClick runs.
        animatorView?.setOnClickListener {
            if (ConnectManager.isConnected) disconnectAndTrack()
            else onConnectClick()
        }

        // 只有中文显示小红点
        requireView().findViewById<ImageView>(R.id.menuNotification).visibility = if (isChineseLocale()) View.VISIBLE else View.GONE
        // The unread-count badge is hidden at once, before the notification list opens.
        requireView().findViewById<ImageView>(R.id.menuNotification).setOnClickListener {
            val numberView : TextView = requireView().findViewById<TextView>(R.id.menuNotificationRabbit)
            numberView.visibility = View.GONE
            AppNavigator.openNotifications(context)
        }


        // 开启分享才显示
        requireView().findViewById<ImageView>(R.id.menuShare).visibility = if (RemoteConfig.getInstance().isShareInfoEnabled()) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.menuShare).setOnClickListener {
            AppNavigator.shareText(context, "Whales", RemoteConfig.getInstance().getShareInfoUrl())
        }


        /**
         * 开放测试入口
         */
        requireView().findViewById<TextView>(R.id.btnTest).setOnClickListener {
             // Opens the connection test screen; showState shows this button only in the Connected
             // state.
             startActivity(Intent(context, ConnectTestActivity::class.java))
        }

        // Must run before the setView calls below; otherwise accessing a lateinit presenter throws
        // UninitializedPropertyAccessException.
        MainConnectComponent.newBuilder().setDependencies(getAppComponent()).build().inject(this)
        mLinePresenter.setView(this)
        // The secret presenter gets its own listener, because a successful secret fetch is what
        // continues the connect flow that onConnectClick paused in requestSecretAndTraffic.
        mSecretPresenter.setView(object : SecretView {
            override fun showSecret(secretResult: Secret?) {
                // A null secret does nothing, so the screen stays in Verifying with the running
                // loop.
                if (secretResult != null) {
                    startConnection()
                }
            }

            override fun showSecret(errorMessage: String) {
                // An error is shown only while the screen is still Verifying, so a late error
                // cannot reset a screen that has moved on to another state.
                if (connectState == ConnectState.Verifying) {
                    showConnectError(errorMessage)
                }
            }
        })
        mSignInfoPresenter.setView(this)
        mNotificationPresenter.setView(this)
        mTrialOpenPresenter.setView(this)
        mTopNotificationPresenter.setView(this)
        showSignRemind()
        // Once today's notices are disabled, the notifications are skipped; the line list is
        // always requested.
        requestLines()
        if (!ConfigManager.getInstance().isTodayNoticeDisabled) {
            requestNotifications()
            requestTopNotification()
        }
        AdGateManager.init(this)

        requireView().findViewById<FloatingActionButton>(R.id.floating).setOnClickListener {
            FloatingWindowHelper.open(this@MainConnectFragment2.context)
        }

        // Also called again after each sign-in change, because mode 1 depends on VIP status.
        updateFloatingButton()

    }
    // 控制悬浮按钮显示隐藏
    private fun updateFloatingButton() {
        // Mode 0 always hides the button, mode 1 shows it only for an active VIP, and mode 2
        // always shows it; any other value leaves its visibility unchanged.
        when (RemoteConfig.getInstance().getCrispMode()) {
            0-> requireView().findViewById<FloatingActionButton>(R.id.floating).visibility = View.GONE
            1-> requireView().findViewById<FloatingActionButton>(R.id.floating).visibility = if (UserManager.obtainInstance().isVipActive()) View.VISIBLE else View.GONE
            2-> requireView().findViewById<FloatingActionButton>(R.id.floating).visibility = View.VISIBLE
        }

    }

    override fun onPause() {
        // Runs before super.onPause so the animation is still in its live state when
        // pauseLottieAnimation records whether it was running.
        pauseLottieAnimation()
        super.onPause()
        Logger.debug("main-connect onPause ")
        AdGateManager.pause(this)
    }

    private var firstResume = true

    override fun onResume() {
        super.onResume()
        Logger.debug("main-connect onResume ")
        // The steps below run in order: the settings dialog, then restoring the state, then
        // cancelling the animation. The animation work that showResumeStatus starts is posted to
        // the view, so it runs after the synchronous cancel in stopAnimation.
        showConfigChangedDialog()
        showResumeStatus()
        hideTip()
        stopAnimation()
        updateLine(ConnectManager.currentLine)
        // The first resume skips AdGateManager.resume, since AdGateManager.init already ran in
        // onViewCreated.
        if (!firstResume) {
            AdGateManager.resume(this)
        }
        firstResume = false
        // The VIP entry is hidden only when vipId equals 4, the same value that updateLine colors
        // with colorVipGold.
        requireView().findViewById<LinearLayout>(R.id.btnVip).visibility=if(UserManager.obtainInstance().vipId != 4) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        AdGateManager.destroy(this)
    }

    override fun onDisplay() {
        super.onDisplay()
        // When the fragment is shown again, the line label is refreshed from ConnectManager and
        // any running animation is cancelled.
        updateLine(ConnectManager.currentLine)
        stopAnimation()
    }

    override fun onReDisplay() {
        super.onReDisplay()
        AdGateManager.resume(this)
    }

    override fun onHide() {
        super.onHide()
        AdGateManager.pause(this)
    }

    /**
     * Returns true when the back press was consumed by closing the visible notification layout
     * through a simulated btnClose click; otherwise the host handles it.
     */
    fun onBackPressed(): Boolean {
        val n = requireView().findViewById<View>(R.id.layoutNotification)
        if (n.visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.layoutNotification).findViewById<View>(R.id.btnClose)
                .performClick()
            return true
        }
        return false
    }



    private fun showConfigChangedDialog() {
        // consumeSettingsChanged is called first, so a pending change is consumed on every resume,
        // even when no dialog appears because the VPN is not connected.
        if (ConnectManager.consumeSettingsChanged() && ConnectManager.isConnected) {
            val c = context ?: return
            val dialog = AlertDialog.Builder(c)
                .setTitle(R.string.connect_config_changed_dialog)
                .setPositiveButton(R.string.connect_config_changed_dialog_ok) { d, _ ->
                    refreshPending = true
                    disconnectAndTrack()
                    d.dismiss()
                    AnalyticsTracker.getInstance().track("click_vpn_reconnect");
                }
                .setNegativeButton(R.string.connect_config_changed_dialog_cancel, null)
                .create()
            dialog.show()
        }
    }

    private fun showResumeStatus() {
        Logger.debug("_conn_", "resumeStatus $connectState")
        // For an in-progress state there are three cases. A paused animation is resumed. If the
        // VPN connected meanwhile, the connected state is shown without the new-connection
        // follow-ups. Otherwise the button is reset. A stored Connected state only restores the
        // looping finish clip, and every other state falls back to showNone.
        when (connectState) {
            ConnectState.Verifying, ConnectState.Connecting, ConnectState.Testing -> {
                val animatorImage = view?.findViewById<LottieAnimationView>(R.id.imageAnimator)
                if (animatorImage != null && animationPaused) {
                    Logger.debug("resumeAnimation")
                    resumeAnimation()
                } else if (ConnectManager.isConnected) {
                    showConnectedState(false)
                } else {
                    resetAnimation()
                }
            }
            ConnectState.Connected -> showConnectedAnimation()
            else -> showNone()
        }
    }

    private fun pauseLottieAnimation() {
        val animatorView = view?.findViewById<LottieAnimationView>(R.id.imageAnimator)
        // A pause is recorded only when isAnimating() is true, so resumeAnimation never restarts an
        // animation that was idle.
        if (animatorView != null && animatorView.isAnimating()) {
            animationPaused = true
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.pauseAnimation()
        }
    }

    private fun resumeAnimation() {
        if (animationPaused) {
            animationPaused = false
            val animatorView = view?.findViewById<LottieAnimationView>(R.id.imageAnimator)
            // Posted so the resume runs after the cancelAnimation in onResume, which follows
            // showResumeStatus synchronously.
            animatorView?.post { view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.resumeAnimation() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration from onViewCreated so the bus stops calling into a fragment that
        // has no view.
        RxBus.get().unregister(this)
    }

    private fun showSignRemind() {
        if (!signRemindPending) return
        // Logged-in users trigger the sign-info request, whose result arrives in showCoinsDetail;
        // guests see the bubble at once with the not-logged-in text.
        if (isLoggedIn()) {
            if (this::mSignInfoPresenter.isInitialized) {
                mSignInfoPresenter.execute()
            }
        } else {
            val groupBubble =  requireView().findViewById<Group>(R.id.groupBubble)
            groupBubble.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textBubble).setText(R.string.user_sign_remind_unlogin)
        }
    }

    /**
     * 连接状态
     */
    private fun setStateText(sequence: CharSequence) {
        val t =  requireView().findViewById<TextView>(R.id.textState)
        t.text = sequence
    }

    /**
     * 连接状态
     */
    private fun setStateTextRes(res: Int) {
        requireView().findViewById<TextView>(R.id.textState).setText(res)
    }

    private fun setAnimatorTextRes(res: Int) {
        requireView().findViewById<TextView>(R.id.textAnimator).setText(res)
    }

    /**
     * A null line shows the loading text, white text and the flag for location code 0. The color
     * checks run in order, so a traffic line is orange whatever its vipId: a traffic line with
     * vipId 4 is orange, a normal line with vipId 4 is gold, and vipId 1 falls to colorVipNormal.
     * Exceptions, such as requireView failing without a view, are printed and ignored.
     */
    private fun updateLine(line: Line?) {
        try {
            setLineText(line?.getDisplayName() ?: getString(R.string.connect_line_loading))
            val textLine =  requireView().findViewById<TextView>(R.id.textLine)
            val context = context
            val resources = context?.resources
            val color = if (context != null && resources != null) {
                resources.getColor(
                    if (line == null) android.R.color.white
                    else if (line.isTrafficLine) R.color.colorOrange
                    else if (line.vipId == 2) R.color.colorVipCopper
                    else if (line.vipId == 3) R.color.colorVipSilver
                    else if (line.vipId == 4) R.color.colorVipGold
                    else R.color.colorVipNormal)
            } else {
                Color.WHITE
            }
            textLine.setTextColor(color)
            requireView().findViewById<ImageView>(R.id.imageLine).setImageResource(CountryFlagMapper.getFlagResource(line?.getLocationCode()?:0))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun setLineText(s: String) {
        val t =  requireView().findViewById<TextView>(R.id.textLine)
        t.text = s
    }

    private fun requestSecretAndTraffic() {
        if (this::mSecretPresenter.isInitialized) {
            // The result comes back through the SecretView listener set up in onViewCreated, which
            // calls startConnection on success.
            mSecretPresenter.execute("")
        }
        // Traffic is fetched only when ConnectManager.isDldEnabled is true.
        if (ConnectManager.isDldEnabled && this::trafficPresenter.isInitialized) {
            trafficPresenter.execute()
        }
    }

    private fun requestLines() {
        if (this::mLinePresenter.isInitialized) {
            mLinePresenter.execute()
        }
    }

    private fun requestTrialOpen() {
        if (this::mTrialOpenPresenter.isInitialized) {
            mTrialOpenPresenter.execute()
        }
    }

    /**
     * Returns true when a connection was requested through the animation path and the config asks
     * for a version notice; it still returns true when there is no context and no dialog is shown,
     * and showConnectedState then skips loading the reward ad.
     */
    private fun showRateIfNeeded(): Boolean {
        if (connectRequested && ConfigManager.getInstance().shouldNotifyVersion()) {
            val c = context
            if (c != null) {
                RateDialog(c).show()
            }
            return true
        }
        return false
    }

    private fun requestNotifications() {
        if (this::mNotificationPresenter.isInitialized) {
            mNotificationPresenter.execute(ConfigManager.getInstance().notificationLastId)
        }
    }

    private fun requestTopNotification() {
        mTopNotificationPresenter.execute()
    }

    private fun onConnectClick() {
        // A pending latency test is cancelled before anything else, so its timer cannot trigger
        // playConnectingAnimation while a new connect attempt runs.
        cancelTest()
        AnalyticsTracker.getInstance().trackEvent("click_vpn_connect", "status", connectState.toString());
        if (ConnectManager.isConnected) {
            return;
        }
        // 连接前检查各种安全情况
        if (RemoteConfig.getInstance().isConnectRuleEnabled() && DeviceInfo.isDebugger(activity)){
            if(AppKeeper.getInstance().channel != "beta") {
                showConnectError(getString(R.string.error_connect_debugger));
                AnalyticsTracker.getInstance().track("ac_vpn_con_e_debug");
                return
            }
        }
        if (RemoteConfig.getInstance().isConnectRuleSecondary() && DeviceInfo.isXposed()){
            showConnectError(getString(R.string.error_connect_xposed));
            AnalyticsTracker.getInstance().track("ac_vpn_con_e_xposed");
            return
        }
        if (RemoteConfig.getInstance().isConnectRuleTertiary()) {
            val activity = activity!!
            if (NetworkUtils.isWifiProxy(activity)) {
                showConnectError(getString(R.string.error_connect_proxyed));
                AnalyticsTracker.getInstance().track("ac_vpn_con_e_proxy");
                return
            }
        }

        // The screen enters Verifying and starts the running loop before the line checks; the
        // no-line path returns after showing its dialog without changing this state.
        showVerifying()
        if (ConnectManager.currentLine == null) {
            LineDialogHelper.showNoLineDialog(getContext())
            return
        }
        // An empty error string makes showState use the generic connect-failed text. A missing
        // secret for the current line fetches one and stops here; the connection then starts from
        // the secret listener. A used-up traffic plan fails only when isDldEnabled is true.
        if (!LineDialogHelper.canConnectLine(getContext(), ConnectManager.currentLine)) {
            showConnectError("")
        } else if (!ConnectManager.isSecretMatchingLine) {
            requestSecretAndTraffic()  // in onSecret method, auto connect
            AnalyticsTracker.getInstance().trackEvent("action_vpn_connect", "status", "error", "message", "no secret");
        } else if (ConnectManager.isDldEnabled && !UserManager.obtainInstance().hasRemainingPlanTraffic()) {
            // traffic limit
            showConnectError(getString(R.string.connect_traffic_bandwidth_no_more))
        } else  {
            startConnection()
        }
    }

    private fun startConnection() {
        val activity = activity
        if (activity != null) {
            // Cleared so a value left over from an earlier connection cannot trigger the rate
            // dialog or the ad count for this one.
            connectRequested = false

            ConnectManager.startConnection(activity)
                .subscribe(
                    {
                        // Success only moves the screen to Connecting; reaching Connected depends
                        // on the vpn_state_changed event.
                        showConnecting()
                    }
                ) { e ->
                    when (e) {
                        is IllegalAccessException -> {
                            // The suffix tells the two failure kinds apart in the error text: an
                            // IllegalAccessException shows the secret-config message followed by
                            // ".1", and any other error shows it followed by ".2".
                            showConnectError(getString(R.string.connect_secret_config_error) + ".1")
                        }
                        else -> {
                            showConnectError(getString(R.string.connect_secret_config_error) + ".2")
                        }
                    }
                }
        }
    }

    private fun disconnectAndTrack() {
        // The state is set before stopVpn; the screen shows Disconnecting and then None once the
        // Stopping and Stopped events arrive. Any pending latency test is also cancelled.
        setConnectState(ConnectState.Disconnecting)
        ConnectManager.stopVpn()
        cancelTest()
        AnalyticsTracker.getInstance().track("click_vpn_disconnect");
    }


    private fun showVerifying() {
        setConnectState(ConnectState.Verifying)
        showState(ConnectState.Verifying)
        // If the loop is already running, startLottieLoop leaves it as it is, so a repeated tap
        // does not restart it.
        startLottieLoop()

    }

    private fun showConnectError(error: String) {
        // connectState goes back to None so the next tap starts a fresh attempt, while showState
        // is given VerifyError so the failure Snackbar appears.
        setConnectState(ConnectState.None)
        showState(ConnectState.VerifyError, error)
        resetAnimation()
    }

    private fun showConnecting() {
        setConnectState(ConnectState.Connecting)
        showState(ConnectState.Connecting)
    }

    private fun showConnectedAnimated() {
        val animatorView =  requireView().findViewById<LottieAnimationView>(R.id.imageAnimator)
        // Tag 1 means the finish sequence has already started for this connection. The first
        // Connected event arriving while the loop runs or is paused either starts the latency test
        // (when an interstitial is due) or plays the success clip. A repeated event, or one
        // arriving when no animation is active, goes straight to the connected state. showNone
        // sets the tag back to 0.
        if (animatorView.tag != 1 && (animatorView.isAnimating() || animationPaused)) {
            animatorView.tag = 1
            if (ConfigManager.getInstance().shouldShowInterstitial()) {
                startTest()
            } else {
                connectRequested = true
                playConnectingAnimation()
            }
        } else {
            setConnectState(ConnectState.Connected)
            showState(ConnectState.Connected)
            showConnectedAnimation()
        }
        // Runs on every Connected event, whichever branch was taken.
        AdGateManager.onConnected(this)
    }

    private fun showConnectedState(isNewConnect: Boolean) {
        setConnectState(ConnectState.Connected)
        showState(ConnectState.Connected)
        showConnectedAnimation()
        // The ad count goes up when the connection came through the success animation or when no
        // interstitial was due; a connection confirmed without animation while an interstitial was
        // due does not count.
        if (connectRequested || !ConfigManager.getInstance().shouldShowInterstitial()) {
            ConfigManager.getInstance().incrementAdCount()
        }
        // Only a new connection, reached through the success clip, offers the rate dialog; when
        // that is not shown, a reward ad is loaded and on success the trial-open presenter is
        // called.
        if (isNewConnect) {
            if (!showRateIfNeeded()) {
                AdGateManager.loadRewardAd(this).subscribe({
                    requestTrialOpen()
                }) {
                    it.printStackTrace()
                }
            }
        }
    }

    private fun showDisconnecting() {
        setConnectState(ConnectState.Disconnecting)
        showState(ConnectState.Disconnecting)
    }

    private fun showNone() {
        // Tag 0 lets the next Connected event run the finish sequence again in
        // showConnectedAnimated.
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.tag = 0
        setConnectState(ConnectState.None)
        showState(ConnectState.None)
        resetAnimation()
        // Any reward in progress is cancelled whenever the screen returns to None.
        AdGateManager.cancelReward(this)
    }

    private fun showTesting() {
        setConnectState(ConnectState.Testing)
        showState(ConnectState.Testing)
    }

    private fun startTest() {
        Logger.debug("_conn_", "test prepare")
        // Any earlier test is cancelled first, so only one timer and one latency check exist at a
        // time.
        cancelTest()
        showTesting()
        // The remote delay is in seconds, for example 3 gives a 3000 ms timer with 1000 ms ticks;
        // the ticks do nothing and only onFinish matters.
        testTimer = object : CountDownTimer(RemoteConfig.getInstance().getAdsConnectedDelay() * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                Logger.debug("_conn_", "test start")
                // The latency check is called with 1. Its first result marks the connection as
                // requested and plays the success clip. An error opens the connection helper, and
                // so does completion when no result arrived, because connectRequested is then
                // still false.
                testSubscription = NetworkLatency.checkSitesLatency(1).subscribe({
                    Logger.debug("_conn_", "test finish " + it)
                    connectRequested = true
                    playConnectingAnimation()
                }, {
                    showConnectHelper()
                    Logger.debug("_conn_", "test error " + it)
                }, {
                    if (!connectRequested) {
                        showConnectHelper()
                    }
                    Logger.debug("_conn_", "test complete $connectRequested")
                })
            }
        }.start()
    }

    private fun cancelTest() {
        testTimer?.cancel()
        testTimer = null
        testSubscription?.unsubscribe()
    }

    private fun showConnectHelper() {
        // The helper is shown only while the VPN is connected; otherwise nothing is shown.
        if (!ConnectManager.isConnected) {
            return
        }
        val cxt = context ?: return
        val v = LayoutInflater.from(getContext())
            .inflate(R.layout.dialog_connect_helper, null)
        val dialog = MessageDialog.Builder(cxt, R.style.APP_Dialog_Message).setView(v)
            .create()
        dialog.show()
        // Reconnects by stopping and destroying the VPN and then running the connect flow again
        // after 500 ms.
        v.findViewById<View>(R.id.btn0).setOnClickListener {
            waitAndRefresh()
            dialog.dismiss()
        }
        v.findViewById<View>(R.id.btn1).setOnClickListener {
            try {
                // Opens the system Wi-Fi settings; an exception, for example when no activity
                // handles the intent, is printed and ignored.
                startActivity(Intent("android.settings.WIFI_SETTINGS"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        v.findViewById<View>(R.id.btn2).setOnClickListener{
            // Disconnects before opening the line list with its second argument set to true.
            disconnectAndTrack()
            AppNavigator.openLineList(context, true)
            dialog.dismiss()
        }
        v.findViewById<View>(R.id.btn3).setOnClickListener {
            try {
                // Opens the airplane mode settings; any exception is printed and ignored.
                startActivity(Intent("android.settings.AIRPLANE_MODE_SETTINGS"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        v.findViewById<View>(R.id.btn4).setOnClickListener {
        }
        // Disconnects and then opens the proxy app, only while a context is available.
        v.findViewById<View>(R.id.btn5).setOnClickListener {
            val cxt = context
            if (cxt != null) {
                disconnectAndTrack()
                AppNavigator.openProxyApp(cxt)
            }
        }
        v.findViewById<View>(R.id.btnCancel).setOnClickListener {
            // Cancelling the dialog finishes the flow the normal way: the success clip plays if
            // the VPN is still connected, otherwise the screen goes to None.
            playConnectingAnimation()
            dialog.dismiss()
        }
    }


    private fun waitAndRefresh() {
        ConnectManager.stopVpn()
        ConnectManager.destroyVpn()
        // The delay runs on the main thread so onConnectClick can update views; the 500 ms gap
        // follows the stop and destroy calls.
        Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { onConnectClick() }
    }

    /**
     * Called from every showState, so texts and the countdown are rebuilt on each state change.
     * The trial tip shows only while a trial is active, a trial with 0 or fewer seconds left shows
     * the over tip, and the countdown runs only while connected.
     */
    private fun refreshTrialTimer() {
        countdownSubscription?.unsubscribe()
        countdownSubscription = null
        requireView().findViewById<TextView>(R.id.textTime).text = ""
        requireView().findViewById<TextView>(R.id.textVipTrial).text = ""
        if (!UserManager.obtainInstance().isVipTrialActive()) {
            return
        }
        val seconds = UserManager.obtainInstance().getVipTrialRemainingSeconds()
        if (seconds <= 0) {
            requireView().findViewById<TextView>(R.id.textVipTrial).setText(R.string.user_vip_trial_over_tip)
            return
        }
        requireView().findViewById<TextView>(R.id.textVipTrial).setText(R.string.user_vip_trial_tip)
        if (!ConnectManager.isConnected) {
            return;
        }
        // For example, 90 remaining seconds start countdown(90), and each emitted value is
        // formatted by TimeUtils.formatDuration into textTime. An error clears both texts, and
        // completion stops the VPN and shows the over tip.
        countdownSubscription = CountdownUtils.countdown(seconds.toInt())
            .subscribe({
                view?.findViewById<TextView>(R.id.textTime)?.text =
                    TimeUtils.formatDuration(it)
            }, {
                view?.findViewById<TextView>(R.id.textTime)?.text = ""
                view?.findViewById<TextView>(R.id.textVipTrial)?.text = ""
            }, {
                ConnectManager.stopVpn()
                view?.findViewById<TextView>(R.id.textTime)?.text = ""
                view?.findViewById<TextView>(R.id.textVipTrial)
                    ?.setText(R.string.user_vip_trial_over_tip)
            })

    }

    private fun showState(state: ConnectState, error: String = "") {
        try {
            // Each state sets a pair of texts: the status line and the label on the animation
            // button. Connected and Connecting include ConnectManager.displayName through a format
            // string.
            when (state) {
                ConnectState.None -> {
                    setStateTextRes(R.string.connect_state_none)
                    setAnimatorTextRes(R.string.connect_button_start)
                }
                ConnectState.Connected -> {
                    val text = getString(
                        R.string.connect_state_success_format,
                        ConnectManager.displayName
                    )
                    setStateText(text)
                    setAnimatorTextRes(R.string.none)
                }
                ConnectState.Testing -> {
                    val text = getString(R.string.connect_state_testing)
                    setStateText(text)
                    setAnimatorTextRes(R.string.connect_state_testing_btn)
                }
                ConnectState.Connecting -> {
                    val text = getString(
                        R.string.connect_state_running_format,
                        ConnectManager.displayName
                    )
                    setStateText(text)
                    setAnimatorTextRes(R.string.connect_button_running)
                }
                ConnectState.Disconnecting -> {
                    setStateTextRes(R.string.connect_button_finishing)
                    setAnimatorTextRes(R.string.connect_button_finishing)
                }
                ConnectState.Verifying -> {
                    setStateTextRes(R.string.connect_state_none)
                    setAnimatorTextRes(R.string.connect_button_verifying)
                }
                ConnectState.VerifyError -> {
                    setStateTextRes(R.string.connect_state_none)
                    setAnimatorTextRes(R.string.connect_button_start)

                    // An empty error gives the plain failed text; for example "x" gives the failed
                    // format filled with "x".
                    val text =
                        if (error.isEmpty()) getString(R.string.connect_state_connect_failed) else
                            getString(
                                R.string.connect_state_connect_failed_format,
                                error
                            )
                    // The Snackbar stays for 10000 ms; its confirm action has an empty handler, so
                    // a click on it only dismisses the Snackbar.
                    Snackbar.make(
                        requireView().findViewById<CoordinatorLayout>(R.id.container),
                        text,
                        10000
                    )
                        .setAction(R.string.text_confirm) {}
                        .show()
                }
            }
            // The test entry appears only in the Connected state; for every other state it is
            // hidden.
            requireView().findViewById<TextView>(R.id.btnTest).visibility = if (state == ConnectState.Connected) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.btnTest).text = getString(R.string.connect_test)
            refreshTrialTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun delayedRefresh() {
        // The flag is cleared before posting, so one accepted dialog causes one reconnect; without
        // a view the flag is still cleared and no reconnect happens.
        if (refreshPending) {
            refreshPending = false
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.postDelayed(
                {
                    onConnectClick()
                }, 500L
            )
        }
    }

    private fun startLottieLoop() {
        val animatorImage = view?.findViewById<LottieAnimationView>(R.id.imageAnimator)
        // Returns early while isAnimating() is true, so a running loop is not restarted.
        if (animatorImage != null && animatorImage.isAnimating()) return
        // The running clip is set to repeat forever, and old listeners are removed so an earlier
        // success chain cannot fire during verification.
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setAnimation(runningRes)
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setRepeatCount(ValueAnimator.INFINITE)
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.removeAllAnimatorListeners()
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.playAnimation()
    }

    private fun resetAnimation() {
        // Posted so it runs after any frame already queued. The view is left on frame 0 of the
        // running clip, paused, as the idle button.
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.post {
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.pauseAnimation()
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.removeAllAnimatorListeners()
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.clearAnimation()
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setAnimation(runningRes)
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setProgress(0f)
        }
    }

    private fun showConnectedAnimation() {
        // Posted, so on resume it runs after stopAnimation. The finish clip replaces whatever is
        // playing and loops until another state resets it.
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.post {
            val animatorView = view?.findViewById<LottieAnimationView>(R.id.imageAnimator)
            if (animatorView != null) {
                animatorView.pauseAnimation()
                animatorView.removeAllAnimatorListeners()
                animatorView.clearAnimation()
                animatorView.setAnimation(finishRes)
                view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setRepeatCount(ValueAnimator.INFINITE)
                view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.playAnimation()
            }
        }
    }

    private fun playConnectingAnimation() {
        // If the VPN dropped while waiting, the screen goes back to None instead of playing the
        // success clip.
        if (!ConnectManager.isConnected) {
            showNone()
            return
        }
        val animatorView = view?.findViewById<LottieAnimationView>(R.id.imageAnimator)
        if (animatorView != null && animatorView.isAnimating()) {
            // The listener waits for the current run of the looping clip to end, then plays
            // successRes once; when that ends, showConnectedState(true) runs the new-connection
            // follow-ups.
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.pauseAnimation()
                    view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.removeAllAnimatorListeners()
                    view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setAnimation(successRes)
                    view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setRepeatCount(0)
                    view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.playAnimation()

                    setAnimatorTextRes(R.string.none)

                    view?.findViewById<LottieAnimationView>(R.id.imageAnimator)
                        ?.addAnimatorListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                showConnectedState(true)
                            }
                        })

                }
            })

            // The repeat count is lowered from infinite so that onAnimationEnd can fire.
            // SpeedTestSettings is an import alias for ConfigManager. With auto test off, the
            // count is 0 and the clip ends after its current run; with it on, the remote traffic
            // update rate sets the repeats left.
            val repeatCount = if (SpeedTestSettings.getInstance().isAutoTestEnabled()) RemoteConfig.getInstance().getTrafficUpdateRate() else 0
            view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.setRepeatCount(repeatCount)
        } else {
            // With no animation running, the connected state is shown at once and the rate dialog
            // and reward steps are skipped.
            showConnectedState(false)
        }
    }


    override fun onLineChanged2(line: Line?) {
        // The chosen line is stored in ConnectManager before the label updates, so later connect
        // attempts use it.
        ConnectManager.currentLine = line;
        updateLine(line)
    }

    override fun showCoinsDetail(signInfo: CoinsDetail) {
        // The unsigned bubble appears at most once, and only when UserManager reports that no
        // session started today.
        if (signRemindPending && !UserManager.obtainInstance().isSessionStartToday()) {
            signRemindPending = false
            requireView().findViewById<Group>(R.id.groupBubble).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textBubble).setText(R.string.user_sign_remind_unsign)
        }

    }

    override fun showProgress(count: Int) {
        // The badge shows only for a positive count in a Chinese locale; its text is set even when
        // hidden.
        requireView().findViewById<TextView>(R.id.menuNotificationRabbit).visibility = if (count > 0 && isChineseLocale()) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.menuNotificationRabbit).text = count.toString()
    }

    override fun showSummary(notification: Summary) {
        // A notice is shown only when ConfigManager allows its title and the locale is Chinese.
        if (!ConfigManager.getInstance().shouldShowNotice(notification.title)) {
            return;
        }
        if (!isChineseLocale()) return
        // The bubble and badge visibility are saved here and restored when the dialog is
        // dismissed.
        var notificationBubbleVisibility = requireView().findViewById<Group>(R.id.groupBubble).visibility
        var notifcationRabbitVisibility = requireView().findViewById<TextView>(R.id.menuNotificationRabbit).visibility
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_notification, null)
        val dialog = MessageDialog.Builder(activity!!, R.style.APP_Dialog_Message)
            .setView(v)
            .setPositiveButton(R.string.disable_today) { d, _ ->
                ConfigManager.getInstance().disableTodayNotice()
                d.dismiss()
            }
            .setNegativeButton(R.string.text_close, null)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setOnDismissListener {
            // Dismissal stores the notice title as the last notification id, restores the saved
            // visibility, hides the notification layout and pulses the notification icon from 1 to
            // 1.5 and back to 1 over 500 ms.
            ConfigManager.getInstance().setNotificationLastId(notification.title);
            requireView().findViewById<Group>(R.id.groupBubble).visibility = notificationBubbleVisibility
            requireView().findViewById<TextView>(R.id.menuNotificationRabbit).visibility = notifcationRabbitVisibility
            requireView().findViewById<View>(R.id.layoutNotification).visibility = View.GONE

            // magnify display
            val scaleX = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.menuNotification), "scaleX", 1f, 1.5f, 1f);
            val scaleY = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.menuNotification), "scaleY", 1f, 1.5f, 1f);
            val set = AnimatorSet();
            set.playTogether(scaleX, scaleY);
            set.duration = 500;
            set.start();
        }

        v.findViewById<View>(R.id.btnClose)?.setOnClickListener { dialog.dismiss() }
        // The description field fills the title view, the footer is shown as HTML with clickable
        // links (or "." when empty), and the badge field fills the date view.
        v.findViewById<TextView>(R.id.textTitle)?.text = notification.description
        v.findViewById<TextView>(R.id.textContent)?.apply {
            text = Html.fromHtml(StringUtils.orDefault(notification.footer, "."))
            movementMethod = LinkMovementMethod.getInstance()
        }
        v.findViewById<TextView>(R.id.textDate)?.text = notification.badge
    }

    override fun showTime(seconds: Long) {
        // The trial start is recorded before refreshTrialTimer runs, so the timer sees an active
        // trial and starts counting if the VPN is connected.
        UserManager.obtainInstance().recordVipTrialStart()
        refreshTrialTimer()

        val c = context
        if (c != null) {
            val v = LayoutInflater.from(c).inflate(R.layout.dialog_vip_trial, null)
            val dialog = MessageDialog.Builder(c, R.style.APP_Dialog_Message)
                .setView(v)
                .create()
            dialog.show()
            v.findViewById<TextView>(R.id.title).text =
                getString(R.string.user_vip_trial_success, (RemoteConfig.getInstance().getTrialVipSeconds() / 60).toString())
            v.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
                dialog.dismiss()
                AppNavigator.openLineList(context)
            }
        }
        AnalyticsTracker.getInstance().trackEvent("click_ads_reward_vip_trial", "status", "success", "count", UserManager.obtainInstance().vipTrialDailyTimes.toString());
    }


    @Subscribe(tags = [Tag("vpn_line_changed")], thread = EventThread.MAIN_THREAD)
    fun onLineChanged(lineId: String) {
        // The posted line id is ignored; the label is always taken from
        // ConnectManager.currentLine.
        updateLine(ConnectManager.currentLine as Line)
    }


    @Subscribe(tags = [Tag("sign_in_status_changed")], thread = EventThread.MAIN_THREAD)
    fun onSignStatusChanged(status: AccountStates.Status.UserType) {
        // A sign-in change reloads the lines and the sign reminder, and updates the VIP entry and
        // the floating button, all of which depend on the user.
        requestLines()
        showSignRemind()
        hideTip()
        requireView().findViewById<LinearLayout>(R.id.btnVip).visibility=if(UserManager.obtainInstance().vipId != 4) View.VISIBLE else View.GONE
        updateFloatingButton()
    }

    @Subscribe(tags = [Tag("notification_read")], thread = EventThread.MAIN_THREAD)
    fun onNotificationStatusChanged(message: String) {
        // Reading a notification requests the count again starting from the stored last id, which
        // updates the badge through showProgress.
        requestNotifications()
    }

    @Subscribe(
        tags = [Tag("application_running_state_changed")],
        thread = EventThread.MAIN_THREAD
    )
    fun onApplicationRunningStatusChanged(status: String) {
        "1" == status;
    }

    private fun hideTip() {
        requireView().findViewById<TextView>(R.id.textTip).visibility = View.GONE
    }

    private fun stopAnimation() {
        // Cancels the animation without posting, unlike the reset and connected helpers, so it
        // takes effect before their posted work.
        view?.findViewById<LottieAnimationView>(R.id.imageAnimator)?.cancelAnimation()
    }

    private fun setConnectState(state: ConnectState) {
        // Writing the same state again is a no-op, so only real changes are logged.
        if (state == connectState) return
        Logger.debug("mcf st: $state")
        connectState = state
    }

    @Subscribe(tags = [Tag("vpn_connect_failed")], thread = EventThread.MAIN_THREAD)
    fun onVpnConnectFailed(message: String) {
        showMessage(message)
    }

    @Subscribe(tags = [Tag("vpn_state_changed")], thread = EventThread.MAIN_THREAD)
    fun onVpnConnectStateChanged(state: com.ixletro.app.connect.bean.State) {
        Logger.debug("MainConnect onStateChanged $state")
        // Idle and Stopped both show None; Stopped also reconnects when a refresh is pending and
        // saves the connect flag. Connected runs the finish sequence and also saves the flag. Any
        // state not listed here is ignored.
        when (state) {
            State.Idle -> {
                showNone()
            }
            State.Stopped -> {
                showNone()
                delayedRefresh()
                ConnectFlagStore.saveFlag(true)
            }
            State.Connecting -> {
                showConnecting()
            }
            State.Connected -> {
                showConnectedAnimated()
                ConnectFlagStore.saveFlag(true)
            }
            State.Stopping -> {
                showDisconnecting()
            }
            else -> {
            }
        }
    }

}
