/*
 * Extension members that turn a Line into display text. One builds its location label, which
 * changes depending on whether the VPN is connected. The other gives its VIP tier name.
 */
package com.ixletro.app

import com.ixletro.app.connect.bean.Line
import com.ixletro.app.presentation.bean.user.TransactionRecord
import com.ixletro.app.StringUtils as StringHelper

fun Line.formatLocation(): String {
    val builder = StringBuilder()
    if (!StringHelper.isEmpty(countryName)) {
        // Locations 1208 and 1098 show their district instead of the country when not connected.
        if (locationCode != 1208 && locationCode != 1098 ||
            ConfigManager.getInstance().isVpnConnected() || StringHelper.isEmpty(districtName)) {
            builder.append(countryName)
        } else {
            builder.append(districtName)
        }
    }
    // When connected, the district follows a bullet, so country "X" and district "Y" give "X • Y".
    // When not connected, only one name is shown, and a missing country leaves the label empty.
    if (ConfigManager.getInstance().isVpnConnected() && !StringHelper.isEmpty(districtName)) {
        builder.append(" \u2022 ")
        builder.append(districtName)
    }

    return builder.toString()
}

val Line.vipLabel: String?
    get() {
        // The four known tier ids map to localized names; any other id falls back to the line's
        // own vipName, which may be null.
        return when (vipId) {
            TransactionRecord.TYPE_FIRST -> AppKeeper.getInstance().getString(R.string.vip_normal)
            TransactionRecord.TYPE_SECOND -> AppKeeper.getInstance().getString(R.string.vip_copper)
            TransactionRecord.TYPE_THIRD -> AppKeeper.getInstance().getString(R.string.vip_silver)
            TransactionRecord.TYPE_FOURTH -> AppKeeper.getInstance().getString(R.string.vip_gold)
            else -> vipName
        }
    }
