/*
 * Connection settings screen with four route radio buttons and switches for IPv6, UDP, speed
 * display, auto test, line description and ad blocking. onInitView fills two SparseArrays keyed
 * 0–3 and tags each radio with its Route. It then checks the radio matching the current route and
 * installs the listeners. Every switch is given its current value before its listener is attached,
 * and the radio is checked before the group listener exists, so this setup never writes settings
 * back. The listeners write straight to ConnectManagerProxy or ConfigManager, and route, IPv6 and
 * UDP changes are also logged to analytics.
 */
package com.ixletro.app.vpn.ui.connect

import android.os.Bundle
import android.util.SparseArray
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ixletro.app.R
import com.ixletro.app.ConfigManager
import com.ixletro.app.connect.ConnectManager as ConnectManagerProxy
import com.ixletro.app.connect.bean.Route
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity

class ConfigActivity : ParentActivity() {

    /**
     * Parallel to mRouteArrays: the same key selects a radio and the Route it stands for.
     */
    private val mRadios = SparseArray<RadioButton>()
    private val mRouteArrays = SparseArray<Route>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vpn_setting)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        mRouteArrays.put(0, Route.ALL)
        mRouteArrays.put(1, Route.BYPASS_LAN)
        mRouteArrays.put(2, Route.BYPASS_CHN)
        mRouteArrays.put(3, Route.BYPASS_LAN_CHN)

        mRadios.put(0, findViewById(R.id.radio1))
        mRadios.put(1, findViewById(R.id.radio2))
        mRadios.put(2, findViewById(R.id.radio3))
        mRadios.put(3, findViewById(R.id.radio4))

        // Pairs radio i with route i by storing the Route as the radio's tag; for example, radio3
        // gets BYPASS_CHN. The checked-change listener reads this tag back.
        var i = 0
        val size = mRouteArrays.size()
        while (i < size) {
            mRadios.get(i).tag = mRouteArrays.get(i)
            ++i
        }

        // SparseArray.indexOfValue compares by reference and returns a position, which matches the
        // key here because keys 0–3 were inserted in order. An unmatched route gives -1, and
        // mRadios.get(-1) returns null. The resulting exception is caught and printed, leaving no
        // radio checked.
        try {
            val index = mRouteArrays.indexOfValue(ConnectManagerProxy.route)
            (findViewById(R.id.radioGroup)  as RadioGroup).check(mRadios.get(index).id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (findViewById(R.id.radioGroup) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            val button =
                    findViewById<RadioButton>(checkedId)
            // This is a reference comparison, so picking the radio for the route already in use
            // skips both the write and the analytics event.
            if (button.getTag() !== ConnectManagerProxy.route) {
                ConnectManagerProxy.route = button.getTag() as Route
                AnalyticsTracker
                        .getInstance()
                        .logEvent("click_vpn_config_route_change", "name", button.getTag().toString())
            }
        }

        findViewById<TextView>(R.id.btnProxy).setOnClickListener({ AppNavigator.openProxyApp(this) })
        findViewById<SwitchCompat>(R.id.switchIpv6).isChecked = ConnectManagerProxy.ipv6Enabled
        findViewById<SwitchCompat>(R.id.switchUdp).isChecked = ConnectManagerProxy.udpEnabled
        findViewById<SwitchCompat>(R.id.switchIpv6).setOnCheckedChangeListener(Ipv6SwitchListener)
        findViewById<SwitchCompat>(R.id.switchUdp).setOnCheckedChangeListener(UdpSwitchListener)
        findViewById<SwitchCompat>(R.id.switchSpeed).isChecked = ConnectManagerProxy.displaySpeedEnabled
        findViewById<SwitchCompat>(R.id.switchSpeed).setOnCheckedChangeListener(SpeedSwitchListener)
        findViewById<SwitchCompat>(R.id.switchTest).isChecked = ConfigManager.getInstance().isAutoTestEnabled()
        findViewById<SwitchCompat>(R.id.switchTest).setOnCheckedChangeListener(TestSwitchListener)
        findViewById<SwitchCompat>(R.id.switchLineDesc).isChecked = ConfigManager.getInstance().isVpnConnected()
        findViewById<SwitchCompat>(R.id.switchLineDesc).setOnCheckedChangeListener(LineDescSwitchListener)
        findViewById<SwitchCompat>(R.id.switchAdBlock).isChecked = ConnectManagerProxy.blockAdEnabled
        (findViewById(R.id.switchAdBlock) as SwitchCompat).isEnabled = UserManager.obtainInstance().isSilverOrAbove
        findViewById<SwitchCompat>(R.id.switchAdBlock).setOnCheckedChangeListener(AdBlockSwitchListener)
    }

    /**
     * The listeners are stateless singletons with no reference to the activity. Each applies its
     * setting immediately, with no confirm step.
     */
    private object Ipv6SwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            ConnectManagerProxy.ipv6Enabled = isChecked
            AnalyticsTracker.getInstance().logEvent("click_vpn_config_ip6", "value", isChecked.toString())
        }
    }

    private object UdpSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            ConnectManagerProxy.udpEnabled = isChecked
            AnalyticsTracker.getInstance().logEvent("click_vpn_config_udp", "value", isChecked.toString())
        }
    }

    private object SpeedSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            ConnectManagerProxy.displaySpeedEnabled = isChecked
        }
    }

    private object TestSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            ConfigManager.getInstance().setAutoTestEnabled(isChecked)
        }
    }

    private object LineDescSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            ConfigManager.getInstance().setAutoConnect(isChecked)
        }
    }

    /**
     * From the UI this only fires when the switch was enabled by the user-level check in
     * onInitView.
     */
    private object AdBlockSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            ConnectManagerProxy.blockAdEnabled = isChecked
        }
    }
}
