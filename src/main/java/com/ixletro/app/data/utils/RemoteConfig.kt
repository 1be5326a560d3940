/*
 * Turns remote settings into typed values. saveMap fills a string cache keyed by setting name.
 * Each getter reads one key and either parses the whole value or splits it on commas and takes one
 * field. A missing key or a short list yields the getter's hard-coded fallback. Ad slot getters
 * read the AdSlot enum's key, and a saved location lives in the same cache under its own key.
 */
package com.ixletro.app.data.utils

import android.location.Location
import android.text.TextUtils
import com.ixletro.app.AdsInitializer
import com.ixletro.app.AppKeeper
import com.ixletro.app.JsonParser
import com.ixletro.app.data.entity.general.LocationEntity
import com.ixletro.app.data.entity.general.MapEntity
import javax.inject.Inject

class RemoteConfig
@Inject
constructor() {
    // Each instance creates its own wrapper on first use, and every one is built with the same
    // name "_config".
    private val cache by lazy { AdsInitializer("_config") }

    // A null list returns early and leaves the cache untouched; otherwise each entry's _key() is
    // stored with its _value() as a string.
    fun saveMap(list: List<MapEntity>?) {
        if (list == null) {
            return
        }
        // Clearing before writing drops keys that the new list no longer contains, so those
        // getters fall back to their defaults.
        cache.clear()
        list.forEach { item ->
            cache.putString(item._key(), item._value())
        }
    }

    // Works like isFlagEnabled with a false default: only a stored 1 is true, and a non-numeric
    // value makes toInt throw NumberFormatException.
    fun isAdsLoadedOnlyConnected(): Boolean {
        return getRawString("adsLoadedOnlyConnected", "0").toInt() == 1
    }

    fun isAdsLoadedOnlyExternal(): Boolean {
        return isFlagEnabled("adsLoadedOnlyExternal", false)
    }

    // adsConnectedConfig holds four fields: max at index 0, interval at 1, retries at 2 and delay
    // at 3. A stored "8,500" gives max 8 and interval 500, while retries and delay fall back to 5
    // and 2.
    fun getAdsConnectedMax(): Int {
        return getIntAt("adsConnectedConfig", 0, 10)
    }

    fun getAdsConnectedInterval(): Int {
        return getIntAt("adsConnectedConfig", 1, 1000)
    }

    fun getAdsConnectedRetries(): Int {
        return getIntAt("adsConnectedConfig", 2, 5)
    }

    fun getAdsConnectedDelay(): Int {
        return getIntAt("adsConnectedConfig", 3, 2)
    }

    // dailyLuckyRewardConfig holds the on flag at index 0 and the count at index 1.
    fun isDailyLuckyRewardEnabled(): Boolean {
        return getFlagAt("dailyLuckyRewardConfig", 0, true)
    }

    fun getDailyLuckyRewardCount(): Int {
        return getIntAt("dailyLuckyRewardConfig", 1, 3)
    }

    // connectCode holds a flag, a value and an extra field, read by index 0, 1 and 2.
    fun isConnectCodeEnabled(): Boolean {
        return getFlagAt("connectCode", 0, true)
    }

    fun getConnectCodeValue(): String {
        return getStringAt("connectCode", 1, "2")
    }

    fun getConnectCodeExtra(): String {
        return getStringAt("connectCode", 2, "")
    }

    // connectedTrialVipConfig holds a flag, then days, seconds and retries at indexes 1 to 3.
    fun isConnectedTrialVipEnabled(): Boolean {
        return getFlagAt("connectedTrialVipConfig", 0, false)
    }

    fun getTrialVipDays(): Int {
        return getIntAt("connectedTrialVipConfig", 1, 5)
    }

    fun getTrialVipSeconds(): Int {
        return getIntAt("connectedTrialVipConfig", 2, 1800)
    }

    fun getTrialVipRetries(): Int {
        return getIntAt("connectedTrialVipConfig", 3, 5)
    }

    // Single-value keys like this one are parsed whole with toInt, so a comma-separated or empty
    // stored value throws.
    fun getConnectedRateFreq(): Int {
        return getRawString("connectedRateFreq", "5").toInt()
    }

    fun getAdsViewRefreshHz(): Int {
        return getRawString("adsViewRefreshHz", "0").toInt()
    }

    fun getLineNormalPingAppend(): Int {
        return getRawString("lineNormalPingAppend", "200").toInt()
    }

    fun getConnectedProxyPackagesUrl(): String {
        return getRawString("connectedProxyPackagesUrl", "https://raw.githubusercontent.com/2dust/androidpackagenamelist/master/proxy.txt")
    }

    fun isVipPlanEnabled(): Boolean {
        return isFlagEnabled("vipPlanEnable", true)
    }

    fun isTrafficPlanEnabled(): Boolean {
        return isFlagEnabled("trafficPlanEnable", true)
    }

    fun isTelegramEnabled(): Boolean {
        return getFlagAt("telegramConfig", 0, true)
    }

    fun getTelegramUrl(): String {
        return getStringAt("telegramConfig", 1, "")
    }

    fun getInviteQc(): String {
        return getRawString("inviteQc", "")
    }

    fun getHostRetry(): Int {
        return getRawString("hostRetry", "1").toInt()
    }

    fun getTrafficUpdateRate(): Int {
        return getRawString("trafficUpdateRate", 60.toString()).toInt()
    }

    fun isShareInfoEnabled(): Boolean {
        return getFlagAt("shareInfo", 0, true)
    }

    fun getShareInfoUrl(): String {
        // The fallback is rebuilt on every call from the application context's package name.
        return getStringAt("shareInfo", 1, "https://play.google.com/store/apps/details?id=${AppKeeper.getInstance().context.packageName}")
    }

    // connectRule holds three flags, and each defaults to true when its field is missing. A stored
    // "1,0" gives true, false and true.
    fun isConnectRuleEnabled(): Boolean {
        return getFlagAt("connectRule", 0, true)
    }

    fun isConnectRuleSecondary(): Boolean {
        return getFlagAt("connectRule", 1, true)
    }

    fun isConnectRuleTertiary(): Boolean {
        return getFlagAt("connectRule", 2, true)
    }

    fun getCrispMode(): Int {
        return getRawString("crisp", "2").toInt()
    }

    // Returned as stored text and not parsed into a Boolean.
    fun getAllowInsecure(): String {
        return getRawString("allowInsecure", "false")
    }

    fun getLineActiveMinutes(): Int {
        return getRawString("lineActive", "10").toInt()
    }

    // List getters return null when the cache gives back null for the key; otherwise they return
    // every comma-separated field.
    fun getPayQuickPackages(): List<String>? {
        return getStringList("payQuick")
    }

    fun getConnectRoutingDirect(): List<String>? {
        return getStringList("connectRoutingDirect")
    }

    fun getConnectRoutingBlock(): List<String>? {
        return getStringList("connectRoutingBlock")
    }

    // A non-numeric stored value makes toInt throw.
    fun getNoticeLevel(): Int {
        return (getRawString("notice", "1") ?: "1").toInt()
    }

    fun getSupportUrl(): String {
        return getRawString("uSupport", "https://help.example/support")
    }

    fun getPrivacyUrl(): String {
        return getRawString("uPrivacy", "https://help.example/privacy")
    }

    fun getCoinRuleUrl(): String {
        return getRawString("uCoinRule", "https://help.example/coinsRule")
    }

    fun getLineHelpUrl(): String {
        return getRawString("uLineHelp", "https://help.example/lineHelp")
    }

    fun getTermsUseUrl(): String {
        return getRawString("uTermsUse", "https://help.example/termsUse")
    }

    fun getPayGoogleHelpUrl(): String {
        return getRawString("uPayGoogle", "https://help.example/googlePayHelp")
    }

    fun getPayGiftUrl(): String {
        return getRawString("uPayGift", "https://gifts.example/support/purchaseGift")
    }

    fun getTrafficLineUrl(): String {
        return getRawString("uTrafficLine", "https://help.example/trafficLine")
    }

    fun getSubUrl(): String {
        return getRawString("uSub", "https://help.example/sub")
    }

    fun getAdsRewardableInterval(): Int {
        return getIntAt("adsRewardableConfig", 0, 1)
    }

    fun getAdsRewardableLimit(): Int {
        return getIntAt("adsRewardableConfig", 1, 5)
    }

    // An empty stored value splits into a one-element list holding an empty string, not an empty
    // list.
    fun getAdsKeywords(): List<String>? {
        return getRawString("adsKeywords", "")?.split(",")
    }

    fun getAdsClickRewardMax(): Int {
        return getIntAt("adsClickRewardConfig", 0, 10)
    }

    fun getAdsClickRewardInterval(): Int {
        return getIntAt("adsClickRewardConfig", 1, 30)
    }

    fun getAdsClickRewardLimit(): Int {
        return getIntAt("adsClickRewardConfig", 2, 5)
    }

    fun isAdsVipEnabled(): Boolean {
        return isFlagEnabled("adsVipEnable", true)
    }

    fun getAdsKey(def: String): String {
        return getRawString("adsKey", def) ?: def
    }

    // Index 3 of a slot list is its timeout. A stored "1,abc,5," has an empty fourth field, so
    // this returns 30; the splash getter below falls back to 2000 the same way.
    fun getInitializedSplashTimeout(): Int {
        val list = getAdSlotList(AdSlot.InitializedSplash)
        if (list != null && list.isNotEmpty() && list.size > 3) {
            if (!TextUtils.isEmpty(list[3])) {
                return list[3].toInt()
            }
        }
        return 30
    }

    fun getSplashTimeout(): Int {
        val list = getAdSlotList(AdSlot.Splash)
        if (list != null && list.isNotEmpty() && list.size > 3) {
            if (!TextUtils.isEmpty(list[3])) {
                return list[3].toInt()
            }
        }
        return 2000
    }

    // When the slot key has a list, only a field 0 of exactly "1" enables it. def is used only
    // when the key is missing, and a null def counts as true.
    fun isAdsEnabled(
        ads: AdSlot,
        def: Boolean? = true,
    ): Boolean {
        return if (getAdSlotList(ads) != null) {
            getAdSlotList(ads)?.get(0) == "1"
        } else {
            def ?: true
        }
    }

    // Field 1 of the slot list is appended to the fixed prefix; a missing key returns def, or an
    // empty string when def is null.
    fun getAdsUnitId(
        ads: AdSlot,
        def: String?,
    ): String {
        return if (getAdSlotList(ads) != null) {
            "ca-app-pub-0000000000000000/" + getAdSlotList(ads)?.get(1)
        } else {
            def ?: ""
        }
    }

    // Field 2 of the slot list is the interval in seconds, parsed with toInt.
    fun getAdsIntervalSeconds(
        ads: AdSlot,
        def: Int? = 1,
    ): Int {
        return if (getAdSlotList(ads) != null) {
            if (getAdSlotList(ads)?.get(2) != null) {
                getAdSlotList(ads)!![2].toInt()
            } else {
                def ?: 1
            }
        } else {
            def ?: 1
        }
    }

    // Passes a null default, and a null from the cache comes back as an empty string.
    fun getIpAddress(): String {
        return getRawString("ip_address", null)
    }

    // Only entities whose countryCode is "CN" are stored; any other entity leaves the earlier
    // saved value in place.
    fun saveLocation(entity: LocationEntity) {
        if ("CN" == entity.countryCode) {
            cache.putString("location", JsonParser.toJson(entity))
        }
    }

    fun getSavedLocation(): Location? {
        // The adsUseLocation flag is on when its key is missing, so the location is withheld only
        // when that key holds a value other than 1.
        if (!isFlagEnabled("adsUseLocation", true)) {
            return null
        }
        // Reads the JSON saved by saveLocation, with "{}" as the fallback text.
        val string = getRawString("location", "{}")
        val location: LocationEntity = JsonParser.parseObject(string, LocationEntity::class.java)
        var result: Location? = null
        if ("CN" == location.countryCode) {
            // A missing latitude, zero or a negative value returns null.
            if (location.latitude != null && location.latitude!! > 0) {
                result = Location("network")
                // The coordinates pass through Float first, so only float precision survives.
                result.latitude = location.latitude!!.toFloat().toDouble()
                result.longitude = location.longitude!!.toFloat().toDouble()
                result.time = System.currentTimeMillis()
            }
        }
        return result
    }

    // The Boolean default is turned into "1" or "0" before lookup, and null counts as false. A
    // stored "2" reads as false, while "true" makes toInt throw.
    private fun isFlagEnabled(
        key: String,
        def: Boolean?,
    ): Boolean {
        return getRawString(key, if (def == true) "1" else "0").toInt() == 1
    }

    private fun getAdSlotList(ads: AdSlot): List<String>? {
        return getStringList(ads.key)
    }

    private fun getStringList(key: String): List<String>? {
        return cache.getString(key, null)?.split(",")
    }

    // Returns the fallback unless the list has more than index fields. Only an exact "1" is true,
    // so " 1" with a space is false.
    private fun getFlagAt(
        key: String,
        index: Int,
        value: Boolean,
    ): Boolean {
        return getStringList(key).let {
            if (it != null && it.size > index) {
                it[index] == "1"
            } else {
                value
            }
        }
    }

    // The same bounds rule as getFlagAt. For "5" at index 1 the size is 1, so the fallback is
    // returned; a present but non-numeric field throws NumberFormatException.
    private fun getIntAt(
        key: String,
        index: Int,
        value: Int,
    ): Int {
        return getStringList(key).let {
            if (it != null && it.size > index) {
                it[index].toInt()
            } else {
                value
            }
        }
    }

    // The field is returned exactly as split, spaces included.
    private fun getStringAt(
        key: String,
        index: Int,
        value: String,
    ): String {
        return getStringList(key).let {
            if (it != null && it.size > index) {
                it[index]
            } else {
                value
            }
        }
    }

    // Every raw read goes through here, and any null becomes an empty string.
    private fun getRawString(
        key: String,
        def: String?,
    ): String {
        return cache.getString(key, def) ?: ""
    }

    companion object {
        /**
         * The singleton is built on first getInstance call. It is a separate object from instances
         * created through the injected constructor.
         */
        private val lazyInstance =
            lazy {
                RemoteConfig()
            }

        @JvmStatic
        fun getInstance(): RemoteConfig {
            return lazyInstance.value
        }
    }

        /* 广告位ID */
        enum class AdSlot(val key: String) {
            /* 连接页横幅ID */
            BannerConnect("adsBannerConnect"),
            /**
             * Test variants have their own keys and are configured apart from their normal slots.
             */
            BannerConnectTest("adsBannerConnectTest"),

            /* 线路页横幅ID */
            BannerLines("adsBannerLines"),

            /* 登陆页横幅ID */
            BannerSign("adsBannerSign"),

            /* 每日幸运横幅ID */
            BannerDaily("adsBannerDailyLucky"),

            /* 连接页原生ID */
            NativeConnect("adsNativeConnect"),
            NativeConnectTest("adsNativeConnectTest"),

            /* 发现页原生ID */
            NativeDiscover("adsNativeDiscover"),

            /* 线路页原生ID */
            NativeLines("adsNativeLines"),

            /* 登陆页原生ID */
            NativeSign("adsNativeSign"),

            /* 每日幸运原生ID */
            NativeDaily("adsNativeDaily"),

            /* 连接页插屏ID */
            InitializedConnect("adsInitializedConnect"),

            /* 开屏页插屏ID */
            InitializedSplash("adsInitializedSplash"),

            /* 发现页插屏ID */
            InitializedDiscover("adsInitializedDiscover"),

            /* 激励视频广告ID */
            Incentive("adsIncentive"),

            /* 开屏页广告ID */
            Splash("adsSplash"),
        }
}
