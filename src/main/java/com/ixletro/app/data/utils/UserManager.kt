/*
 * Keeps the signed-in user's profile, VIP status, free VIP trial counters, traffic and duration
 * totals and daily lucky-reward counts in two key-value stores, reached through typed property
 * accessors. Fields passed with encrypt=true (id, token, username, password, email, platform
 * account, invite code) go hex-encoded into a store built with the signature hash; all others go
 * unencoded into a common store. Login data enter through saveUser, saveVip and saveTraffic. Local
 * traffic grows through the add methods and is settled against server values by
 * snapshot-then-apply pairs. Sign-out asks for a traffic update, waits one second, then clears the
 * common store and announces the new state on RxBus. One instance is shared through
 * obtainInstance; in the main process its constructor may copy data from older user stores when
 * the stored version code is below a fixed threshold.
 */
package com.ixletro.app.data.utils

import android.os.SystemClock
import android.text.TextUtils
import com.hwangjr.rxbus.RxBus
import com.ixletro.app.AccountStates
import com.ixletro.app.AdsInitializer
import com.ixletro.app.AppKeeper
import com.ixletro.app.BasePreferences
import com.ixletro.app.BuildConfig
import com.ixletro.app.DeviceInfo
import com.ixletro.app.FieldUtils
import com.ixletro.app.Logger
import com.ixletro.app.SecureTextManager
import com.ixletro.app.TimeUtils
import com.ixletro.app.data.entity.connect.TrafficEntity
import com.ixletro.app.data.entity.user.UserEntity
import com.ixletro.app.data.entity.user.VipEntity
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
class UserManager {

    /**
     * Process-wide state shared by all callers: the single instance, a logged-in flag and a marker
     * set during legacy data migration.
     */
    companion object UserManagerFactory {
        private var instance: UserManager? = null

        private var loggedIn = false

        private var legacyVersion = 0

        /**
         * Returns the cached instance, creating it on the first call; the constructor also stores
         * itself in instance, so both paths leave the same object cached.
         */
        @JvmStatic
        fun obtainInstance(): UserManager {
            val manager: UserManager
            if (instance == null) {
                manager = UserManager()
                instance = manager
            } else {
                manager = instance!!
            }
            return manager
        }

        /**
         * Stays 0 unless migrateLegacyData found a stored version code above 0 but below its
         * threshold, in which case it is set to 272.
         */
        fun getLegacyVersion(): Int {
            return legacyVersion
        }

        private fun setLoggedIn(value: Boolean) {
            loggedIn = value
        }
    }

    //region 用户信息
    val clientId: String
        get() = DeviceIdStore.getInstance().getDeviceId()

    /**
     * Fields passed with encrypt=true live in userStore. They are hex-encoded through SecretUtils
     * on write and decoded on read; an empty value is stored without encoding.
     */
    var userId: String
        get() = getStringValue("idss", "", true)
        private set(value) = putStringValue("idss", value, true)

    /**
     * Stored unencoded in commonStore. The getter never yields null because getIntValue returns an
     * Int, with 1 when the key is absent, as after sign-out.
     */
    var userType: Int?
        get() = getIntValue("ut", 1)
        private set(value) = putIntValue("ut", value)

    var username: String
        get() = getStringValue("name", "", true)
        private set(value) = putStringValue("name", value, true)

    var platformAccount: String
        get() = getStringValue("p_f_m", "", true)
        private set(value) = putStringValue("p_f_m", value, true)

    /**
     * Unlike id and name, password, email and token have public setters. Email turns null into an
     * empty string before storing, while password and token pass null straight to the store.
     */
    var password: String?
        get() = getStringValue("pwd", "", true)
        set(value) = putStringValue("pwd", value, true)

    var email: String?
        get() = getStringValue("eml", "", true)
        set(value) = putStringValue("eml", value ?: "", true)

    var token: String?
        get() = getStringValue("tk", "", true)
        set(value) = putStringValue("tk", value, true)

    //endregion


    //region 用户头像
    var avatar: String
        get() = getStringValue("ava", "", false)
        /**
         * Avatar, backup avatar and nickname are unencoded and sit in commonStore, so sign-out
         * clears them.
         */
        private set(value) = putStringValue("ava", value, false)

    var backupAvatar: String
        get() = getStringValue("gva", "", false)
        set(value) = putStringValue("gva", value, false)
    //endregion


    //region 昵称
    var nickname: String
        get() = getStringValue("nn", "", false)
        private set(value) = putStringValue("nn", value, false)
    //endregion


    //region 用户vip共用的字典
    //用户vip等级
    var vipId: Int
        get() = getIntValue("vip", BuildConfig.VIP_ID_NORMAL)
        set(value) = putIntValue("vip", value)

    //用户vip名称
    var vipName: String
        get() = getStringValue("vn", "普通用户", false)
        set(value) = putStringValue("vn", value, false)

    //用户vip过期时间
    var vipOverTime: Long
        get() = getLongValue("vot", 0)
        set(value) = putLongValue("vot", value)
    //endregion


    //region 免费vip相关属性
    //试用开始时间，单位秒
    private var vipTrialStartTime: Long
        get() {
            // Wall-clock seconds recorded by recordVipTrialStart; the daily reset check and the
            // wall-clock half of the remaining-time check both read it.
            Logger.logDebug(
                "UserControl",
                "getVipTrialStartTime ${getLongValue("vts", 0)}"
            )
            return getLongValue("vts", 0)
        }
        set(value) = putLongValue("vts", value)

    //试用开始时的设备启动时长，单位秒
    private var vipTrialEndTime: Long
        get() = getLongValue("vte ", 0)
        set(value) = putLongValue("vte ", value)

    //当日已试用的次数
    var vipTrialDailyTimes: Int
        get() {
            // Reads 0 when nothing has been recorded; isVipTrialAvailable compares it with the
            // remote trial limit.
            Logger.logDebug(
                "UserControl",
                "getVipTrialDailyTimes ${getIntValue("vtd ", 0)}"
            )
            return getIntValue("vtd ", 0)
        }
        /**
         * Written only by resetVipTrialDailyIfNeeded and recordVipTrialStart, so the count
         * restarts from 0 on a new day.
         */
        private set(value) {
            Logger.logDebug("UserControl", "setVipTrialDailyTimes $value")
            putIntValue("vtd ", value)
        }
    //endregion


    //region 用户流量相关信息
    //用户流量
    private var trafficFlow: Long
        get() = getLongValue("tf", 0)
        set(value) = putLongValue("tf", value)

    //本地累计流量
    private var trafficSum: Long
        get() = getLongValue("ts", 0)
        set(value) = putLongValue("ts", value)

    //用户使用时长
    private var trafficDuration: Long
        get() = getLongValue("td", 0)
        set(value) = putLongValue("td", value)

    //本地累计时长
    private var trafficDurationSum: Long
        get() = getLongValue("tds", 0)
        set(value) = putLongValue("tds", value)

    //计划流量上限
    private var trafficPlanFlow: Long
        get() = getLongValue("tpf", 0)
        set(value) = putLongValue("tpf", value)

    //已使用的计划流量
    private var trafficPlanUsed: Long
        get() = getLongValue("tpf_u", 0)
        set(value) = putLongValue("tpf_u", value)

    //本地累计的计划流量
    private var trafficPlanSession: Long
        get() = getLongValue("tpf_s", 0)
        set(value) = putLongValue("tpf_s", value)

    //计划流量中转
    val trafficPlanTemp: Long
        get() = getLongValue("tpf_t", 0)
    //endregion


    //region 中转存储字段
    //总流量中转
    val trafficSyncedSum: Long
        get() = getLongValue("ts_u", 0)

    //总时长中转
    val trafficDurationSyncedSum: Long
        get() = getLongValue("tds_u", 0)
    //endregion


    //region 邀请码相关
    //邀请码
    var inviteCode: String
        get() = getStringValue("ic", "", true)
        set(value) = putStringValue("ic", value, true)

    //上次进入转盘的时间
    private val luckyRewardLastTime: Long
        get() = getLongValue("dlt", 0)
    //endregion


    //region 老版本存储器
    @get:Deprecated("")
    private var upgradeFlag: Boolean
        get() = getBooleanValue("_ug", false)
        set(value) = putBooleanValue("_ug", value)
    //endregion


    //region 会话计数
    var sessionDepth: Int = 0
        /**
         * Only beginSession and enterLuckyReward raise it, and only exitLuckyReward lowers it; it
         * is not persisted and starts at 0 for each new instance.
         */
        private set
    //endregion


    //region 存储属性定义
    private val commonStore: AdsInitializer

    /**
     * userStore is built with the app signature hash as a second argument, commonStore without it;
     * getStore picks between them by the encrypt flag.
     */
    private val userStore: AdsInitializer
    //endregion

    private var loggingOut: Boolean = false


    /**
     * 构造函数
     */
    private constructor() {
        // Set first, so any obtainInstance call made during migrateLegacyData returns this object
        // instead of building a second one.
        UserManager.instance = this
        val key = SecureTextManager.getInstance().signatureHash
        commonStore =
            AdsInitializer(arrayOf("_", "u", "2", "7", "2", "0", "2").joinToString(""))
        userStore =
            AdsInitializer(arrayOf("_", "u", "2", "7", "2", "0", "2", "m").joinToString(""), key)
        // Migration only runs in the main process, so other processes never copy or clear the
        // older stores.
        if (DeviceInfo.isMainProcess(AppKeeper.getInstance().context)) {
            migrateLegacyData()
        }
        sessionDepth = 0
    }

    /**
     * For encrypted keys the stored hex is decoded before FieldUtils.noEmpty is given defValue;
     * unencoded keys are read straight from commonStore.
     */
    private fun getStringValue(key: String, defValue: String, encrypt: Boolean): String {
        val store = getStore(encrypt)
        return FieldUtils.noEmpty(
            if (encrypt) decodeValue(
                // A missing key reads as "", so there is always a value to decode.
                store.getString(
                    key, ""
                )
            ) else store.getString(key), defValue
        )
    }

    /**
     * Null and empty values bypass encoding, so an empty field is stored as is.
     */
    private fun putStringValue(key: String, value: String?, encrypt: Boolean) {
        val store = getStore(encrypt)
        store.putString(
            key,
            if (encrypt && value != null && value.isNotEmpty()) encodeValue(value) else value
        )
    }

    /**
     * The Boolean, Long and Int helpers always use commonStore, so every numeric and flag field is
     * unencoded and is cleared on sign-out.
     */
    private fun getBooleanValue(key: String, defValue: Boolean): Boolean {
        return getStore(false).getBoolean(key, defValue)
    }

    private fun putBooleanValue(key: String, value: Boolean?) {
        getStore(false).putBoolean(key, value)
    }

    private fun getLongValue(key: String, defValue: Long): Long {
        return getStore(false).getLong(key, defValue)
    }

    private fun putLongValue(key: String, value: Long?) {
        getStore(false).putLong(key, value)
    }

    private fun getIntValue(key: String, defValue: Int): Int {
        return getStore(false).getInt(key, defValue)
    }

    private fun putIntValue(key: String, value: Int?) {
        getStore(false).putInt(key, value)
    }


    private fun encodeValue(key: String): String {
        return SecretUtils.encodeHex(key)
    }

    private fun decodeValue(key: String): String {
        return SecretUtils.decodeHex(key)
    }

    private fun getStore(encrypt: Boolean): AdsInitializer {
        return if (encrypt) userStore else commonStore
    }


    //region 登录与登出
    fun saveUser(entity: UserEntity) {
        // markUpgradeDone runs first, so every saved login also sets upgradeFlag, which
        // isUpgradeEligible needs together with a userType above 1.
        markUpgradeDone()
        writeUserFields(entity)
    }

    /**
     * Overwrites the profile, VIP and server traffic fields from the entity; the local sums
     * trafficSum and trafficDurationSum are left alone.
     */
    private fun writeUserFields(entity: UserEntity) {
        UserManager.loggedIn = true
        userId = entity.id
        userType = entity.type
        username = entity.username
        avatar = entity.avatar
        nickname = entity.nickname
        email = entity.email
        trafficFlow = entity.trafficFlow
        trafficDuration = entity.trafficDuration
        setTrafficFlowBegin(entity.trafficFlowLimitedBegin)
        vipId = entity.vip
        vipName = entity.vipName
        vipOverTime = entity.vipOverTime
        // lastSignTime goes through setSessionStartTime, which turns a 10-digit seconds value into
        // milliseconds.
        setSessionStartTime(entity.lastSignTime)
        platformAccount = entity.platformAccount
        // A response without a token keeps the one already stored.
        if (!TextUtils.isEmpty(entity.token)) {
            token = entity.token
        }
    }

    /**
     * isVipActive compares vipOverTime with the current time in seconds, so the value is stored as
     * received without scaling.
     */
    fun saveVip(vip: VipEntity) {
        vipId = vip.id.toInt()
        vipName = vip.name
        vipOverTime = vip.overTome
    }

    /**
     * Stores server totals only; the local counters trafficSum, trafficDurationSum and
     * trafficPlanSession are untouched.
     */
    fun saveTraffic(traffic: TrafficEntity) {
        trafficFlow = traffic.flow
        trafficDuration = traffic.duration
        trafficPlanFlow = traffic.planFlow
        trafficPlanUsed = traffic.planUsed
    }

    fun setTrafficFlowBegin(value: Long) {
        putLongValue("tfb", value)
    }

    private fun markUpgradeDone() {
        UserManager.loggedIn = true
        upgradeFlag = true
    }
    //endregion



    //region 限时vip相关

    //今日是否还能试用vip
    fun isVipTrialAvailable(): Boolean {
        // Resets a stale daily count first. Example: limit 2 and count 2 from yesterday reset to
        // 0, and 0 < 2 gives true.
        resetVipTrialDailyIfNeeded()
        Logger.logDebug("UserControl", "vipTrialEnabled dailyTimes $vipTrialDailyTimes")
        return vipTrialDailyTimes < RemoteConfig.getInstance().getTrialVipDays()
    }

    //不是同一天时重置当日试用次数
    private fun resetVipTrialDailyIfNeeded() {
        // Compares the stored trial start, in seconds, with today; a trial started on an earlier
        // day zeroes the count.
        if (!TimeUtils.isSameDaySeconds(vipTrialStartTime)) {
            vipTrialDailyTimes = 0
            Logger.logDebug("UserControl", "tryResetVipTrialDailyTimes - reset")
        }
    }

    //记录一次试用开始
    fun recordVipTrialStart() {
        // The reset must run before vipTrialStartTime is overwritten. Otherwise the day check
        // would always see today, and a previous day's count would carry over.
        resetVipTrialDailyIfNeeded()
        vipTrialStartTime = System.currentTimeMillis() / 1000
        // elapsedRealtime counts from device boot and does not follow wall-clock changes;
        // getVipTrialRemainingSeconds checks both this value and the wall-clock start.
        vipTrialEndTime = SystemClock.elapsedRealtime() / 1000
        vipTrialDailyTimes++
        setVipTrialDayFlag(true)
    }

    private fun setVipTrialDayFlag(value: Boolean) {
        putBooleanValue("vts_d", value)
    }

    /**
     * Returns the remaining countdown in seconds for the trial window, or 0 when inactive.
     */
    fun getVipTrialRemainingSeconds(): Long {
        // A trial counts only while both clocks hold. Boot-relative now must lie between endTime
        // and endTime + trialSeconds, and wall-clock start + trialSeconds must not have passed.
        // Example: endTime 1000, trialSeconds 600 and boot-relative now 1300 pass; wall start 5000
        // and wall now 5300 then return 300.
        val nowSeconds = SystemClock.elapsedRealtime() / 1000
        val endTime = vipTrialEndTime

        // A boot-relative time below the stored one, as after a reboot, ends the trial.
        if (nowSeconds < endTime) {
            return 0
        }

        val trialSeconds = RemoteConfig.getInstance().getTrialVipSeconds()
        val endWindow = endTime + trialSeconds
        if (endWindow < nowSeconds) {
            return 0
        }

        val nowInSeconds = System.currentTimeMillis() / 1000
        val startWindow = vipTrialStartTime + trialSeconds
        // Returns 0 rather than a negative number once the wall-clock window has passed.
        return if (startWindow >= nowInSeconds) {
            startWindow - nowInSeconds
        } else {
            0
        }
    }

    fun isVipTrialActive(): Boolean {
        return getVipTrialRemainingSeconds() > 0
    }

    //true vip过期时间有效
    fun isVipActive(): Boolean {
        // vipOverTime is compared in seconds. expireVip sets it to 0, which makes this false
        // whatever vipId holds.
        return vipId > BuildConfig.VIP_ID_NORMAL && vipOverTime > System.currentTimeMillis() / 1000
    }

    //正式vip或试用vip
    fun hasVipAccess(): Boolean {
        return isVipActive() || isVipTrialActive()
    }
    //endregion

    val isSilverOrAbove: Boolean
        get() = vipId >= BuildConfig.VIP_ID_SILVER

    //region 流量相关
    fun addTrafficSum(add: Long) {
        trafficSum += add
    }

    val formattedTraffic: String
        get() {
            // Adds the server total and the unsettled local sum, then divides by 1024 once for M
            // and twice for G, rounding half up to two places. Example: 2,097,152 gives trafficM
            // 2048, shown as 2.00G; 512,000 shows as 500.00M.
            val traffic = (trafficFlow + trafficSum).toFloat()
            val trafficM = traffic / 1024
            return if (trafficM < 1024) {
                val mText = BigDecimal(trafficM.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
                "${mText}M"
            } else {
                val gText = BigDecimal(trafficM.toDouble() / 1024).setScale(2, BigDecimal.ROUND_HALF_UP)
                "${gText}G"
            }
        }

    fun addTrafficDurationSum(add: Long) {
        trafficDurationSum += add
    }

    /**
     * Freezes the amounts about to be reported in ts_u and tds_u. applyTrafficSync later subtracts
     * exactly these, so usage added in between is kept.
     */
    fun snapshotTrafficForSync() {
        putLongValue("ts_u", trafficSum)
        putLongValue("tds_u", trafficDurationSum)
    }

    /**
     * Example: trafficSum is 500 at snapshot and 80 is added during the upload; 580 minus 500
     * leaves 80, and ts_u goes back to 0. Without a prior snapshot the subtraction is 0.
     */
    fun applyTrafficSync() {
        trafficSum -= trafficSyncedSum
        putLongValue("ts_u", 0)
        trafficDurationSum -= trafficDurationSyncedSum
        putLongValue("tds_u", 0)
    }

    val trafficDurationText: String
        get() {
            // Sums server and local duration and formats it as seconds. Example: 59 shows 0分, and
            // 3700 shows 1小时1分, with leftover seconds truncated.
            val durationText = trafficDuration + trafficDurationSum
            return if (durationText < 3600) {
                "${durationText / 60}分"
            } else {
                "${durationText / 3600}小时${durationText % 3600 / 60}分"
            }
        }

    /**
     * Zeroes the local sums directly; the ts_u and tds_u snapshots are not touched.
     */
    fun resetTrafficTotals() {
        putLongValue("ts", 0)
        putLongValue("tds", 0)
    }

    fun addTrafficPlanSession(add: Long) {
        trafficPlanSession += add
    }

    /**
     * Same snapshot pattern as the traffic sync: tpf_t holds the session amount being reported.
     */
    fun snapshotTrafficPlanTemp() {
        putLongValue("tpf_t", trafficPlanSession)
    }

    /**
     * Removes the snapshotted amount from the session and, when flush is true, moves it into
     * trafficPlanUsed. Example: 300 is snapshotted and 50 more is added; finish(true) leaves the
     * session at 50 and raises used by 300, while finish(false) drops the 300.
     */
    fun finishTrafficPlan(flush: Boolean) {
        val delta = trafficPlanTemp
        trafficPlanSession -= delta
        putLongValue("tpf_t", 0)
        if (flush) {
            trafficPlanUsed += delta
        }
    }

    fun hasRemainingPlanTraffic(): Boolean {
        // A plan of 0 means no plan. Example: plan 1000 and used 600 with session 300 gives true;
        // session 400 reaches 1000 and gives false.
        return trafficPlanFlow > 0 && trafficPlanUsed + trafficPlanSession < trafficPlanFlow
    }

    //记录会话开始时间
    fun beginSession() {
        // Stored in milliseconds; setSessionStartTime leaves a 13-digit value unchanged.
        setSessionStartTime(System.currentTimeMillis())
        sessionDepth++
    }

    //进入转盘
    fun enterLuckyReward() {
        // The time is written before the count grows, so dailyLuckyRewardTimes treats the new
        // count as today's.
        recordLuckyRewardTime()
        incrementLuckyRewardTimes()
        sessionDepth++
    }

    fun exitLuckyReward() {
        recordLuckyRewardTime()
        sessionDepth--
    }

    /**
     * 记录进入转盘的时间，用来判断是否是同一天
     */
    private fun recordLuckyRewardTime() {
        putLongValue("dlt", System.currentTimeMillis())
    }

    private fun resetLuckyRewardTimes() {
        putIntValue("dt", 0)
    }

    private fun incrementLuckyRewardTimes() {
        putIntValue("dt", getIntValue("dt", 0) + 1)
    }

    /**
     * 当日转盘次数，跨天时清零
     */
    private val dailyLuckyRewardTimes: Int
        get() {
            // Reading has side effects: on a new day it stamps the current time and zeroes dt
            // before returning 0.
            if (!TimeUtils.isSameDay(luckyRewardLastTime)) {
                recordLuckyRewardTime()
                resetLuckyRewardTimes()
                Logger.logDebug("UserControl", "dailyLuckyRewardTimes reset 0")
                return 0
            } else {
                Logger.logDebug("UserControl", "dailyLuckyRewardTimes ${getIntValue("dt", 0)}")
                return getIntValue("dt", 0)
            }
        }

    fun canGetLuckyReward(): Boolean {
        // The && short-circuits, so the daily reset in dailyLuckyRewardTimes runs only when the
        // feature is enabled remotely.
        return RemoteConfig.getInstance().isDailyLuckyRewardEnabled() &&
                dailyLuckyRewardTimes < RemoteConfig.getInstance().getDailyLuckyRewardCount()
    }
    //endregion

    fun setSessionStartTime(value: Long) {
        // Treats a 10-digit number as seconds and scales it to milliseconds. Example: 1234567890
        // becomes 1234567890000, while a 13-digit value is stored as given.
        putLongValue("st", if (value.toString().length == 10) value * 1000 else value)
    }

    fun isSessionStartToday(): Boolean {
        // st holds milliseconds, the unit passed to isSameDay; the trial check instead uses
        // isSameDaySeconds on a seconds value.
        return TimeUtils.isSameDay(getLongValue("st", 0))
    }

    /**
     * True only after saveUser or a migration set upgradeFlag and the stored user type is above 1;
     * a missing type reads as 1.
     */
    val isUpgradeEligible: Boolean
        get() = upgradeFlag && (userType ?: 1) > 1

    fun signOut() {
        logoutWithStatus(0)
    }

    fun signOutWithError() {
        // Status -1 makes the final event carry UserType.Error instead of UserType.None.
        logoutWithStatus(-1)
    }

    fun expireVip() {
        vipId = 1
        vipOverTime = 0
        RxBus.get().post("vip_over", "123")
    }

    private fun migrateLegacyData() {
        // The previous version code comes from UserCacheStore. It is 0 on first install and is
        // overwritten with the current code at once, so the next launch sees the new value.
        val userCacheStore = UserCacheStore.getOrCreateStore()
        val version = userCacheStore?.checkAndUpdateVersion() ?: 0
        if (version < 272020) {
            // A nonzero stored version means data from an earlier install exists; this is recorded
            // in legacyVersion.
            if (version > 0) {
                legacyVersion = 272
            }
            when {
                // The older store is checked first. Only the first one reporting a VIP user is
                // copied and then cleared, so the second store is left in place when the first
                // matches.
                UserControlOld.getInstance().isVipUser() -> {
                    upgradeFlag = true
                    token = UserControlOld.getInstance().token
                    userId = UserControlOld.getInstance().id ?: ""
                    userType = UserControlOld.getInstance().userType
                    username = UserControlOld.getInstance().name ?: ""
                    password = UserControlOld.getInstance().password
                    nickname = UserControlOld.getInstance().nickname
                    avatar = UserControlOld.getInstance().avatar ?: ""
                    email = UserControlOld.getInstance().email
                    vipId = UserControlOld.getInstance().vipId
                    vipName = UserControlOld.getInstance().vipName
                    vipOverTime = UserControlOld.getInstance().vipOverTime
                    inviteCode = UserControlOld.getInstance().inviteCode
                    trafficPlanFlow = UserControlOld.getInstance().totalPlayFlow
                    trafficPlanUsed = UserControlOld.getInstance().totalPlayFlowUpload
                    trafficPlanSession = UserControlOld.getInstance().totalPlayFlowSecond
                    // Clearing the source after copying keeps a later run from importing the same
                    // data again.
                    UserControlOld.getInstance().clear()
                }

                UserControl.getInstance().isVipUser() -> {
                    upgradeFlag = true
                    token = UserControl.getInstance().token
                    userId = UserControl.getInstance().id ?: ""
                    userType = UserControl.getInstance().userType
                    username = UserControl.getInstance().name ?: ""
                    password = UserControl.getInstance().password
                    nickname = UserControl.getInstance().nickname
                    avatar = UserControl.getInstance().avatar ?: ""
                    email = UserControl.getInstance().email
                    vipId = UserControl.getInstance().vipId
                    vipName = UserControl.getInstance().vipName
                    vipOverTime = UserControl.getInstance().vipOverTime
                    inviteCode = UserControl.getInstance().inviteCode
                    trafficPlanFlow = UserControl.getInstance().totalPlayFlow
                    trafficPlanUsed = UserControl.getInstance().totalPlayFlowUpload
                    trafficPlanSession = UserControl.getInstance().totalPlayFlowSecond
                    UserControl.getInstance().clear()
                }
            }
        }
    }

    private fun logoutWithStatus(status: Int) {
        // Guards against overlapping sign-outs; the flag is reset on completion or error.
        if (loggingOut) {
            return
        }
        loggingOut = true

        // Asks listeners to upload traffic before the one-second wait, while the user data is
        // still stored.
        RxBus.get().post("request_update_traffic", "logout")
        // Observable.timer emits one value on RxJava's computation scheduler and completes, so the
        // completion block runs off the main thread about a second later.
        Observable.timer(1, TimeUnit.SECONDS)
                .doOnError(Action1<Throwable> {
                    loggingOut = false
                })
                .subscribe(LogoutLogger.instance, ErrorLogger.instance,
                        Action0 {
                            loggingOut = false
                            // Only commonStore is cleared here; userStore entries such as id and
                            // token remain.
                            commonStore.clear()
                            setLoggedIn(false)
                            RxBus.get().post(
                                    "sign_in_status_changed",
                                    if (status == -1) AccountStates.Status.UserType.Error else AccountStates.Status.UserType.None
                            )
                        }
                )
    }

    /**
     * A separate preferences file that holds the last seen version code for migrateLegacyData.
     */
    class UserCacheStore : BasePreferences("_uc") {
        companion object UserCacheStoreFactory {
            @Volatile
            private var instance: UserCacheStore? = null

            fun getOrCreateStore(): UserCacheStore? {
                if (UserCacheStore.instance == null) {
                    synchronized(UserCacheStore::class.java) {
                        if (UserCacheStore.instance == null) UserCacheStore.instance = UserCacheStore()
                    }
                }
                return UserCacheStore.instance
            }
        }

        fun checkAndUpdateVersion(): Int {
            // Returns the value stored by the previous launch, or 0 if none, after replacing it
            // with the current version code.
            val previous = getInt2("___version", 0)
            putInt("___version", DeviceInfo.getVersionCode())
            return previous
        }
    }
}
