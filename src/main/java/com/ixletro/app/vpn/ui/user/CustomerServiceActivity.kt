/*
 * Opens the customer service page in the shared web activity with the custom toolbar hidden,
 * pointing it at the remote host URL plus "cs" and one identifying query parameter.
 */
package com.ixletro.app.vpn.ui.user

import android.os.Bundle
import android.view.View
import com.ixletro.app.R
import com.ixletro.app.data.utils.RemoteConfigManager
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.ui.ParentPlusWebActivity
import com.ixletro.app.vpn.widget.CustomToolbar

class CustomerServiceActivity : ParentPlusWebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CustomToolbar>(R.id.toolbarCustom).visibility = View.GONE
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        loadUrl(buildServiceUrl())
    }

    // Logged-in users are identified by user id, everyone else by device id
    private fun buildServiceUrl(): String {
        var url: String = RemoteConfigManager.getHostUrl() + "cs"
        // isUpgradeEligible picks the parameter: when true the result is host + "cs?userId=" +
        // userId, otherwise host + "cs?deviceId=" + clientId.
        url += if (UserManager.obtainInstance().isUpgradeEligible) "?userId=" + UserManager.obtainInstance()
            .userId else "?deviceId=" + UserManager.obtainInstance().clientId
        return url
    }
}
