/*
 * Persists connection options as typed properties over a key-value store; each property reads one
 * key with a fixed default and writes it straight back. The object's initializer runs on first
 * access. When UserManager reports legacy version 272, it copies the route, IPv6, UDP and per-app
 * proxy values from the old Room-backed table into the new store.
 */
package com.ixletro.app.connect

import com.ixletro.app.AdsInitializer
import com.ixletro.app.connect.bean.Route
import com.ixletro.app.data.utils.PrefsWrapper
import com.ixletro.app.data.utils.UserManager

object ConnectSettings {
    private val prefs = AdsInitializer("_connect_config")

    /**
     * 流量路由选择
     */
    var route: Route
        get() {
            // Matches the stored string against each Route's value; a missing or unknown value
            // yields Route.ALL.
            val r = prefs.getString("key_route")
            for (route in Route.values()) {
                if (route.value == r) return route
            }
            return Route.ALL
        }
        set(value) {
            prefs.putString("key_route", value.value)
        }

    /**
     * ipv6, 默认开启
     */
    var isIpv6Enabled: Boolean
        get() = prefs.getBoolean("key_ipv6", true)
        set(value) = prefs.putBoolean("key_ipv6", value)

    /**
     * udpForward, 默认开启
     */
    var isUdpEnabled: Boolean
        get() = prefs.getBoolean("key_udp", true)
        set(value) = prefs.putBoolean("key_udp", value)

    var isDisplaySpeedEnabled: Boolean
        get() = prefs.getBoolean("key_display_speed", true)
        set(value) = prefs.putBoolean("key_display_speed", value)

    var isBlockAdEnabled: Boolean
        get() = prefs.getBoolean("key_block_ad", false)//默认不屏蔽广告
        set(value) = prefs.putBoolean("key_block_ad", value)

    var isProxyAppEnabled: Boolean
        get() = prefs.getBoolean("key_proxy_app", false)
        set(value) = prefs.putBoolean("key_proxy_app", value)

    var proxyAppList: String
        get() = prefs.getString("key_proxy_app_list", "") ?: ""
        set(value) = prefs.putString("key_proxy_app_list", value)

    /**
     * Null when no set is stored; the array order follows the set's iteration order, and writing
     * null passes a null set to the store.
     */
    var routingDirect: Array<String>?
        get() = prefs.getStringSet("key_routing_direct")?.toTypedArray()
        set(value) = prefs.putStringSet("key_routing_direct", value?.toSet())

    val routingBlock: Array<String>?
        get() {
            val set = prefs.getStringSet("key_routing_block")
            return set?.toTypedArray()
        }

    /**
     * Runs on each first access of this object in a process while the version check matches,
     * overwriting the current values every time.
     */
    init {
        // 从旧数据库迁移设置
        if (UserManager.getLegacyVersion() == 272) {
            // data db
            val standby = PrefsWrapper(ConnectConfigDatabase.connectDao)
            // Copied as a raw string, so an unknown value only becomes Route.ALL when read.
            prefs.putString("key_route", standby.getString("key_route"))
            // ipv6
            isIpv6Enabled = standby.getBoolean("key_ipv6", true)
            // udp
            isUdpEnabled = standby.getBoolean("key_udp", true)
            // proxy
            isProxyAppEnabled = standby.getBoolean("key_proxy_app", true)
            // proxy list
            proxyAppList = standby.getString("key_proxy_app_list", "") ?: ""
        }
    }
}
