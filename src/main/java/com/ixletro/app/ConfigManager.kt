/*
 * Persists app settings and usage counters in the "config" preferences store and combines them
 * with RemoteConfig values to decide when to ask for a rating, show notices, show ads or announce
 * a new version. Daily limits compare a stored timestamp with today through TimeUtils.isSameDay,
 * so they reset lazily on the first read of a new day rather than on a schedule. Checks depend on
 * keys written by paired calls, such as shouldShowInterstitial reading what incrementAdCount
 * stores. Callers share one instance from getInstance, and the night-mode change flag lives only
 * in memory.
 */
package com.ixletro.app

import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.presentation.bean.general.Version

class ConfigManager : BasePreferences("config") {

    /**
     * A rating is due on every N-th connection, where N comes from RemoteConfig, until markRated
     * is called; e.g. with N = 5, counts 5, 10 and 15 return true, 7 returns false, and a count of
     * 0 never does.
     */
    fun isRatingDue(): Boolean {
        if (getBoolean2("rated", false)) return false
        val freq = getInt2("connected_time", 0)
        return (freq > 0 && freq % RemoteConfig.getInstance().getConnectedRateFreq() == 0)

    }

    fun markRated() {
        putBoolean("rated", true)
    }

    fun hasConnectedMultipleTimes(): Boolean {
        return connectedTime > 1
    }

    /**
     * The connection count stored under "connected_time", defaulting to 0; incrementConnectedTime
     * raises it, and isRatingDue and hasConnectedMultipleTimes both read it.
     */
    val connectedTime: Int
        get() = getInt2("connected_time", 0)

    fun incrementConnectedTime() {
        putInt("connected_time", connectedTime + 1);
    }

    /**
     * True unless a notification time from today is stored, so the version prompt appears at most
     * once per calendar day.
     */
    fun shouldNotifyVersion(): Boolean {
        return !TimeUtils.isSameDay(getLong2("lastVersionNotify", 0))
    }

    fun markVersionNotifiedNow() {
        putLong("lastVersionNotify", System.currentTimeMillis())
        setVersionNotified(false)
    }

    /**
     * Passing true stores 0, so the next shouldNotifyVersion check finds no time from today;
     * passing false stamps the current time.
     */
    fun setVersionNotified(notified: Boolean) {
        putLong("lastVersionNotify", if (notified) 0L else System.currentTimeMillis())
    }

    fun isAutoTestEnabled(): Boolean {
        return getBoolean2("connected_auto_test", true)
    }

    fun setAutoTestEnabled(enabled: Boolean) {
        putBoolean("connected_auto_test", enabled)
    }

    fun hasNewVersion(): Boolean {
        return newVersion != null
    }

    fun setLastVersion(version: Version?) {
        putString("lastVersion", JsonParser.toJson(version))
    }

    /**
     * Stored as JSON under "lastVersion"; when nothing has been saved, the "{}" default is parsed
     * instead.
     */
    val lastVersion: Version
        get() = JsonParser.parseObject(getStringValue("lastVersion", "{}"), Version::class.java)

    /**
     * Only a version whose code is above the installed app's version code counts as new; e.g.
     * stored code 42 against installed 41 returns it, while 41 or lower returns null. Each read
     * also logs the stored version as JSON.
     */
    val newVersion: Version?
        get() {
            val version = lastVersion
            Logger.logInfo("ConfigManager", JsonParser.toJson(version))
            return if (version == null || version.code <= DeviceInfo.getVersionCode()) null else version
        }

    /**
     * Uses the QR link from the stored version when it is non-empty, and otherwise a fixed default
     * address.
     */
    val qrCodeUrl: String
        get() {
            val version = lastVersion
            return if (version != null && !TextUtils.isEmpty(version.qrCodeUrl))
                version.qrCodeUrl
            else
                "https://qr.service.example/qrcode"
        }


    /**
     * Notification ids are kept as strings and read as "0" when nothing has been stored.
     */
    val notificationLastId: String
        get() {
            return getStringValue("notification_last_id", "0")
        }


    fun setNotificationLastId(id: String) {
        putString("notification_last_id", id)
    }

    val notificationTopLastId: String
        get() {
            return getStringValue("notification_top_last_id", "0")
        }

    fun setNotificationTopLastId(id: String) {
        putString("notification_top_last_id", id)
    }

    /**
     * Stores the id as the top notification id (null becomes "0"), along with the raw id and the
     * current time; shouldShowNotice later reads both the time and the top id.
     */
    fun setLastNotice(s: String?) {
        setNotificationTopLastId(s ?: "0")
        putString("_last_notice", s)
        putLong("_last_notice_time", System.currentTimeMillis())
    }

    fun disableTodayNotice() {
        putLong("_disable_today_notice_time", System.currentTimeMillis())
    }

    /**
     * Set by disableTodayNotice; it expires on its own once the stored time is no longer today.
     */
    val isTodayNoticeDisabled: Boolean
        get() {
            return TimeUtils.isSameDay(getLong2("_disable_today_notice_time", 0L))
        }


    /**
     * The RemoteConfig notice level picks the rule. Level 1 always shows, level 2 shows once per
     * day based on the last setLastNotice time, and level 3 shows only when lastId differs from
     * the stored top id (e.g. stored "7" and lastId "8" shows). Any other level never shows. A
     * disableTodayNotice call from the same day overrides all of them.
     */
    fun shouldShowNotice(lastId: String?): Boolean {
        if (isTodayNoticeDisabled) {
            return false
        }
        return when (RemoteConfig.getInstance().getNoticeLevel()) {
            1 -> true
            2 -> !TimeUtils.isSameDay(getLong2("_last_notice_time", 0L))
            3 -> notificationTopLastId != lastId
            else -> false
        }
    }

    fun isCoinsConnectTipsEnabled(): Boolean {
        return getBoolean2("item_coins_connect_tips_enable", true)
    }

    fun disableCoinsConnectTips() {
        putBoolean("item_coins_connect_tips_enable", false)
    }

    /**
     * Both this and setAutoConnect delegate to ConnectManager's flag rather than to this
     * preferences store.
     */
    fun isVpnConnected(): Boolean {
        return ConnectManager.isDldEnabled
    }

    fun setAutoConnect(enabled: Boolean) {
        ConnectManager.setDldEnabled(enabled)
    }

    /**
     * The stored AppCompatDelegate night mode, defaulting to following the system.
     */
    fun getDayNightMode(): Int {
        return getInt2("item_day_night_", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Held in memory only, so it is lost on a process restart and is not saved to preferences.
     */
    private var nightModeChanged: Boolean = false

    /**
     * Persists the mode, applies it app-wide at once, and flags the change for the next
     * consumeNightModeChanged call.
     */
    fun setDayNightMode(mode: Int) {
        nightModeChanged = true
        putInt("item_day_night_", mode)
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * Read-and-clear: returns true once after each setDayNightMode, then false until the next
     * change.
     */
    fun consumeNightModeChanged(): Boolean {
        val changed = nightModeChanged
        nightModeChanged = false
        return changed
    }

    /**
     * When the stored "dat" date is not today, this returns 0 without touching "dac" and leaves
     * the date key at 0; the next incrementLuckyRewardTimes then overwrites "dac" with 1.
     */
    fun getDailyLuckyRewardTimes(): Int {
        if (!TimeUtils.isSameDay(luckyRewardDate)) {
            saveLuckyRewardDate()
            resetLuckyRewardDate()
            Logger.logDebug("ConfigManager", "dailyLuckyRewardTimes reset 0")
            return 0
        }
        return getInt2("dac", 0)
    }

    /**
     * Goes through getDailyLuckyRewardTimes so that the first increment of a new day starts from
     * 0, then stamps the date so later reads today return the stored count.
     */
    fun incrementLuckyRewardTimes() {
        putInt("dac", getDailyLuckyRewardTimes() + 1)
        saveLuckyRewardDate()
    }

    private val luckyRewardDate: Long
        get() = getLong2("dat", 0)

    private fun resetLuckyRewardDate() {
        putLong("dat", 0L)
    }

    private fun saveLuckyRewardDate() {
        putLong("dat", System.currentTimeMillis())
    }

    /**
     * An ad is allowed only while today's count is below the remote maximum and at least the
     * remote interval, in seconds, has passed since the last counted ad. For example, with a limit
     * of 3, a count of 1 and an interval of 60, the result is true if the last ad was 90 s ago and
     * false if it was 30 s ago.
     */
    fun shouldShowInterstitial(): Boolean {
        val adsLimit = RemoteConfig.getInstance().getAdsClickRewardMax()
        return if (adCount >= adsLimit) {
            false
        } else (System.currentTimeMillis() - this.adLastTime) / 1000 >= RemoteConfig.getInstance().getAdsClickRewardInterval()
    }

    fun incrementAdCount() {
        putInt("_adc", adCount + 1)
        saveAdLastTime()
    }

    /**
     * Works like the lucky reward count: an "_adl" time from an earlier day yields 0, and the
     * "_adc" value is replaced on the next incrementAdCount.
     */
    private val adCount: Int
        get() {
            if (!TimeUtils.isSameDay(adLastTime)) {
                saveAdLastTime()
                resetAdLastTime()
                Logger.logDebug("ConfigManager", "dailyLuckyRewardTimes reset 0")
                return 0
            }
            return getInt2("_adc", 0)
        }


    private val adLastTime: Long
        get() = getLong2("_adl", 0)

    private fun resetAdLastTime() {
        putLong("_adl", 0L)
    }

    private fun saveAdLastTime() {
        putLong("_adl", System.currentTimeMillis())
    }

    /**
     * Compares the whole seconds since the last saveAppStartAdTime with the remote splash timeout;
     * when no time has been saved, the default of 0 makes the elapsed time span everything since
     * the epoch.
     */
    fun shouldShowAppStartAd(): Boolean {
        return (System.currentTimeMillis() - getLong2("_asl", 0)) / 1000 >= RemoteConfig.getInstance().getInitializedSplashTimeout()
    }

    fun saveAppStartAdTime() {
        putLong("_asl", System.currentTimeMillis())
    }

    companion object {
        @Volatile
        private var instance: ConfigManager? = null

        @JvmStatic
        fun getInstance(): ConfigManager {
            if (instance == null) {
                synchronized(ConfigManager::class.java) {
                    if (instance == null) {
                        instance = ConfigManager()
                    }
                }
            }
            return instance!!
        }
    }
}
