/*
 * Drives a VPN service's foreground notification and its session accounting from connection-state
 * and traffic callbacks. Callers attach the running Service with attachService, then feed
 * onStateChanged and onTrafficUpdate. A Connected state starts two things: a periodic timer that
 * records duration and traffic into UserManager and enforces plan limits, and a trial countdown
 * that stops the VPN when it ends. Idle, Stopping and Stopped cancel both and flush a final
 * sample. One lazily built NotificationCompat.Builder and one notification id are shared by
 * startForeground and every later notify, so content changes accumulate on the same notification.
 */
package com.ixletro.app.connect

import com.ixletro.app.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.RemoteException
import android.os.SystemClock
import android.text.format.Formatter
import android.view.Display
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixletro.app.CountdownUtils
import com.ixletro.app.FieldUtils
import com.ixletro.app.Logger
import com.ixletro.app.TimeUtils
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import rx.Subscription
import com.ixletro.app.connect.bean.State
import com.ixletro.app.connect.bean.TrafficStats
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * vpn服务类
 */
abstract class BaseVpnService(private val context: Context) :
    ConnectInfoProvider {
    /**
     * Periodic subscription from startTimer; it is replaced on each Connected and disposed by
     * cancelTimer or when the paid time limit is reached.
     */
    private var timerSubscription: Disposable? = null
    /**
     * Elapsed seconds of the previous sample; 0 means no sample yet, so the next
     * updateTrafficStats records a zero-second interval.
     */
    private var lastSampleTime: Long = 0
    /**
     * Cumulative byte count at the previous sample; its difference to totalTraffic is the traffic
     * added since then.
     */
    private var lastTotalTraffic: Long = 0
    /**
     * Latest cumulative tx+rx bytes reported through onTrafficUpdate.
     */
    private var totalTraffic: Long = 0
    private var state: State = State.Idle
    private var mCurrentProfileName: String = ""
    private var service: Service? = null
    /**
     * Elapsed seconds at the start of the current connection; 0 makes getBaseTraffic fall back to
     * the value persisted in ConnectStorage.
     */
    private var baseTraffic: Long = 0
    private var notificationManager: NotificationManagerCompat? = null
    private var displayManager: DisplayManager? = null
    private var connectStartTime: Long = -1 // 本次连接开始的时间（秒）
    private var trialSeconds: Long = 0 // 免费体验时长
    private var connectTime: Long? = null // 计时付费服务最长支持的时间
    private var refreshIntervalSec: Int = 0 // 刷新流量使用的间隔

    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Subscription of the trial countdown started by startTrafficPolling.
     */
    private var trafficDisposable: Subscription? = null

    /**
     * Needs the running Service for the notification to become foreground; with a null service
     * only the profile name is stored.
     */
    fun attachService(service: Service?, profileName: String) {
        this.service = service
        this.mCurrentProfileName = profileName
        startForegroundNotification(service)
    }

    fun reset() {
        resetState()
    }

    /**
     * A null or empty profileName keeps the previous name; the new state is then applied by
     * handleState.
     */
    fun onStateChanged(state: State, profileName: String?, msg: String?) {
        this.mCurrentProfileName = FieldUtils.noEmpty(profileName, this.mCurrentProfileName)
        handleState(state, msg)
    }

    fun onTrafficUpdate(timestamp: Long?, stats: TrafficStats) {
        updateTraffic(stats)
    }

    /**
     * 生成前台notification
     */
    fun startForegroundNotification(service: Service?) {
        service?.let {
            try {
                // The same id is used by updateNotification, so later updates replace this
                // foreground notification instead of adding another one.
                it.startForeground(10023, getNotificationBuilder().build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 刷新前台notification的信息（如流量、计时等）
     */
    fun updateNotification() {
        try {
            getNotificationManager()?.notify(10023, getNotificationBuilder().build())
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Cached on first call, so whichever of service or context exists then is kept, even if
     * attachService runs later.
     */
    private fun getNotificationManager(): NotificationManagerCompat? {
        if (notificationManager == null) {
            notificationManager =
                    if (service != null) NotificationManagerCompat.from(service!!) else NotificationManagerCompat.from(context)
        }
        return notificationManager
    }

    /**
     * Builds the builder only on first use. On Android O and later it first registers a
     * low-importance channel and deletes another channel id. Before O it tries the channel-id
     * constructor and falls back to the plain one if that throws.
     */
    fun getNotificationBuilder(): NotificationCompat.Builder {
        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mImportance = NotificationManager.IMPORTANCE_LOW
                val mChannel = NotificationChannel("whales_vpn", "Whales VPN Service", mImportance)
                mChannel.importance = mImportance
                mChannel.enableLights(false)
                mChannel.enableVibration(false)
                mChannel.description = "VPN"
                mChannel.vibrationPattern = longArrayOf(0)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.canShowBadge()
                mChannel.group
                mChannel.setBypassDnd(true)
                getNotificationManager()?.run {
                    // create notify
                    createNotificationChannel(mChannel)
                    // delete
                    deleteNotificationChannel("whales-vpn")
                }

                notificationBuilder =
                        NotificationCompat.Builder(context, "whales_vpn")
            } else {
                notificationBuilder = try {
                    NotificationCompat.Builder(context, "")
                } catch (e: Exception) {
                    NotificationCompat.Builder(context)
                }
            }
            // 点击停止连接的通知栏图标
            val action = "stop"
            // The stop action sends a broadcast limited to this app's package with extra
            // key="stop"; request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent.
            val intent = Intent("connect_server")
            intent.setPackage(context.packageName)
            intent.putExtra("key", action)
            val stopIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            notificationBuilder?.run {
                priority = NotificationCompat.PRIORITY_MIN
                setOngoing(true)
                setShowWhen(false)
                setOnlyAlertOnce(true)
                setVibrate(null)
                setVibrate(longArrayOf(0))
                setSound(null)
                setWhen(0)
                color = getNotifyId()
                setTicker(context.getString(R.string.notification_ticker))
                setContentIntent(getPendingIntent())
                setSmallIcon(getErrorCode())
                setAutoCancel(false)
                addAction(R.drawable.ic_close_grey_800_24dp, context.getString(R.string.notification_vpn_stop), stopIntent)
            }

        }
        return notificationBuilder!!
    }

    /**
     * The order matters. The idle text is set first, then both timers stop (cancelTrafficPolling
     * flushes one sample) and a final sample is recorded. Only then are the baselines zeroed, so
     * the next connection starts from a zero-length interval. The idle text shows on the next
     * updateNotification.
     */
    private fun resetState() {
        setIdleContent()
        cancelTimer()
        cancelTrafficPolling()
        updateTrafficStats()
        lastTotalTraffic = 0
        lastSampleTime = 0
    }

    /**
     * The state is stored for every value, but only Connected and the three stop states have
     * effects; an exception while setting up a connection is printed and the remaining steps are
     * skipped.
     */
    private fun handleState(state: State, msg: String?) {
        Logger.logDebug("VC:checkedStateChanged " + state + " " + msg)
        this.state = state
        when (state) {
            State.Connected -> {
                try {
                    connectTime = UserManager.obtainInstance().vipOverTime
                    trialSeconds = UserManager.obtainInstance().getVipTrialRemainingSeconds()
                    // 免费体验时间从此时重新开始计时
                    connectStartTime = elapsedSeconds()
                    // Aligning the sample baseline with the start time makes the first timer tick
                    // count from the connection start.
                    lastSampleTime = connectStartTime
                    // Kept in memory and in ConnectStorage, so the notification's duration still
                    // has a start when baseTraffic is 0.
                    setBaseTraffic(connectStartTime)
                    // 打开定时
                    startTimer()
                    // 打开流量监控
                    startTrafficPolling()
                    // 通知栏刷新连接状态信息
                    updateNotificationContent()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            State.Idle,
            State.Stopping,
            State.Stopped -> resetState()
            else -> Unit
        }

    }

    /**
     * 免费体验时长限制、付费套餐时长限制
     */
    private fun startTimer() {
        cancelTimer()
        // Ticks every getRefreshInterval() seconds, the first tick one full period after
        // subscribing; the work runs on the io scheduler.
        timerSubscription = Flowable.interval(getRefreshInterval().toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .onBackpressureDrop()
            .subscribe { _ ->
                // 记录时长、流量
                updateTrafficStats()
                // Called on every tick, not only once per connection.
                onConnectStarted()
                // Advanced servers are limited by remaining plan traffic. Others are limited by
                // connectTime, which is compared against elapsedSeconds() and ignored when it is
                // null or not positive.
                if (isDisplaySpeedEnabled()) {
                    val hasRemainingPlanTraffic = getTrafficManager().hasRemainingPlanTraffic()
                    if (!hasRemainingPlanTraffic) {
                        Logger.logDebug("used finished")
                        stopVpn()
                    }
                } else {
                    connectTime?.let { ct ->
                        if (ct > 0 && ct < elapsedSeconds()) {
                            stopVpn()
                            timerSubscription?.dispose()
                            getTrafficManager().expireVip()
                        }
                    }
                }
            }
    }

    private fun cancelTimer() {
        timerSubscription?.dispose()
        timerSubscription = null
    }

    /**
     * 免费体验倒计时，结束后断开连接
     */
    private fun startTrafficPolling() {
        // Any running countdown is cancelled first, so a reconnect does not leave two countdowns.
        cancelTrafficPolling()
        //未开启免费体验
        if (!getTrafficManager().isVipTrialActive()) {
            return
        }
        //获取剩余时长
        val timer = getTrafficManager().getVipTrialRemainingSeconds().toInt()
        // Remaining trial seconds are truncated to Int, and zero or negative means no countdown.
        // Because ErrorToRetryCount turns an error into one value followed by completion, stopVpn
        // also runs if the countdown fails.
        if (timer <= 0) {
            return
        }
        //变更定时器
        trafficDisposable = CountdownUtils.countdown(timer)
                .onErrorReturn(ErrorToRetryCount)
                .doOnCompleted { stopVpn() }
                .subscribe()
    }

    private fun cancelTrafficPolling() {
        // A sample is flushed before unsubscribing, so traffic since the last tick is recorded
        // even when the session ends between ticks.
        updateTrafficStats()
        trafficDisposable?.unsubscribe()
        trafficDisposable = null
    }

    protected abstract fun onConnectStarted()

    private fun isConnected() = state === State.Connected

    /**
     * Shared by both limits and the countdown; through cancelTrafficPolling it also records a last
     * traffic sample before ConnectManager stops the VPN.
     */
    protected fun stopVpn() {
        cancelTrafficPolling()
        ConnectManager.stopVpn()
    }

    /**
     * Boot-relative clock in whole seconds, unaffected by wall-clock changes; every duration here
     * is a difference of this value.
     */
    private fun elapsedSeconds() = SystemClock.elapsedRealtime() / 1000


    private fun updateTraffic(stats: TrafficStats) {
        // Cached before the early returns, so timer samples stay accurate even when the
        // notification text is not refreshed.
        totalTraffic = stats.txTotal + stats.rxTotal
        // 屏幕关闭时不刷新
        if (!hasExternalDisplay()) return
        // 是否开启了流量监控？
        if (!ConnectSettings.isDisplaySpeedEnabled) return
        // Seconds since the recorded connection start; abs keeps it non-negative when the stored
        // start exceeds the current clock value.
        val duration = Math.abs(elapsedSeconds() - getBaseTraffic())
        // 连接时长
        val txRate = Formatter.formatFileSize(service, stats.txRate) + "/s"
        val rxRate = Formatter.formatFileSize(service, stats.rxRate) + "/s"
        // 格式化信息展示到通知栏
        val string = service?.getString(R.string.notification_vpn_connect_content_traffic_new, txRate, rxRate, formatTotalTraffic(), TimeUtils.formatDuration(duration))
        getNotificationBuilder().setContentText(string)
        // 刷新信息到前台服务通知栏
        updateNotificationContent()
    }

    /**
     * Bytes are converted to MiB. Below 1024 the value is shown with two decimals rounded half up
     * plus M, otherwise divided by 1024 plus G. For example, 1,572,864 bytes gives 1.50M, and
     * 2,147,483,648 bytes is 2048 MiB, so 2.00G.
     */
    private fun formatTotalTraffic(): String {
        val totalFormat = totalTraffic.toFloat() / 1024f / 1024f
        return if (totalFormat < 1024) {
            (BigDecimal(totalFormat.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "M")
        } else {
            (BigDecimal(totalFormat.toDouble() / 1024)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "G")
        }
    }

    /**
     * Returns the in-memory start when set, otherwise the value persisted by setBaseTraffic.
     */
    private fun getBaseTraffic(): Long {
        return if (baseTraffic > 0) baseTraffic else ConnectStorage.lastConnectTime
    }

    private fun setBaseTraffic(elapsedSeconds: Long) {
        this.baseTraffic = elapsedSeconds
        ConnectStorage.lastConnectTime = elapsedSeconds
    }

    /**
     * Records one delta into UserManager: the seconds since the last sample and the kilobytes
     * since the last total, by integer division. For example, totals going from 1,048,576 to
     * 5,242,880 bytes add 4096. Plan traffic is charged only on advanced servers.
     */
    private fun updateTrafficStats() {
        val manager = getTrafficManager()
        // 时间
        val sampleIntervalSeconds = if (lastSampleTime == 0L) 0L else elapsedSeconds() - lastSampleTime
        lastSampleTime = elapsedSeconds()
        // 流量
        val trafficRate = (totalTraffic - lastTotalTraffic) / 1024
        lastTotalTraffic = totalTraffic
        // 记录下时间、流量
        manager.addTrafficDurationSum(sampleIntervalSeconds)
        manager.addTrafficSum(trafficRate)
        if (isDisplaySpeedEnabled()) {
            manager.addTrafficPlanSession(trafficRate)
        }
    }

    private fun getTrafficManager(): UserManager {
        return UserManager.obtainInstance()
    }

    /**
     * The connected title uses the profile name, or a fallback when it is empty, plus a trial
     * suffix while isTrialActive. Any other state gets the idle title. The builder is then pushed
     * to the notification.
     */
    private fun updateNotificationContent() {
        val titleString = if (isConnected()) {
            context.getString(R.string.notification_vpn_connected_title, FieldUtils.noEmpty(mCurrentProfileName, "Whales")) + if (isTrialActive()) context.getString(R.string.notification_vip_trial) else ""
        } else {
            context.getString(R.string.notification_vpn_idle_title)
        }
        getNotificationBuilder().setContentTitle(titleString)
        updateNotification()
    }

    private fun setIdleContent() {
        val string = context.getString(R.string.notification_vpn_idle_content)
        getNotificationBuilder().setContentText(string)
    }

    private fun isDisplaySpeedEnabled(): Boolean {
        return ConnectManager.isServerTypeAdvanced
    }

    /**
     * Example: start 1000, trial 300, now 1200 gives 200 < 300, so the trial is active.
     */
    private fun isTrialActive(): Boolean {
        return elapsedSeconds() - connectStartTime < trialSeconds
    }

    /**
     * True if any display reports a state other than STATE_OFF; with no displays it returns false,
     * which skips notification text updates.
     */
    private fun hasExternalDisplay(): Boolean {
        if (displayManager == null) {
            displayManager = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
        }
        val display = displayManager?.displays
        for (d in display ?: emptyArray<Display>()) {
            if (d.state != Display.STATE_OFF) return true
        }
        return false
    }

    /**
     * Loaded once from RemoteConfig and cached, with 60 seconds used if a NullPointerException is
     * thrown; a returned 0 is not cached and is fetched again on the next call.
     */
    private fun getRefreshInterval(): Int {
        if (refreshIntervalSec == 0) {
            // 刷新周期
            refreshIntervalSec = try {
                RemoteConfig.getInstance().getTrafficUpdateRate()
            } catch (e: NullPointerException) {
                60
            }
        }
        return refreshIntervalSec
    }

    companion object
}
