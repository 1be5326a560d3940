/*
 * Decides whether a chosen line may be connected and shows the matching dialog, prompt and
 * analytics event when it may not. canConnectLine is the entry point: it uses showNoLineDialog for
 * a missing line and builds a VIP-mismatch dialog with navigation buttons. The other members map
 * VIP levels to badge drawables and format timestamps and durations.
 */
package com.ixletro.app.vpn.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixletro.app.R
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.connect.bean.Line
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vipLabel
import com.ixletro.app.presentation.bean.user.TransactionRecord
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.connect.LineListActivity
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LineDialogHelper {
    /**
     * The fixed pattern and locale keep the output the same whatever the device locale.
     */
    private val DATE_FORMAT_YMdHms: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Levels 2 to 5 get a badge; 1 and any other value fall back to the transparent drawable, so
     * callers can always set an image.
     */
    fun getVipBadgeRes(vip: Int): Int {
        return when (vip) {
            1 -> R.drawable.transparent
            2 -> R.drawable.ic_vip_copper
            3 -> R.drawable.ic_vip_silver
            4 -> R.drawable.ic_vip_gold
            5 -> R.drawable.ic_vip_platinum
            else -> R.drawable.transparent
        }
    }

    /**
     * With a null context no dialog is shown, but the event is still tracked.
     */
    fun showNoLineDialog(context: Context?) {
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(R.string.dialog_select_line)
                    .setPositiveButton(R.string.dialog_select_line_select) { d, _ ->
                        AppNavigator.openLineList(it)
                        d.dismiss()
                    }.setNegativeButton(R.string.dialog_select_line_cancel, null)
                    .create().show()
        }
        AnalyticsTracker.getInstance().track("action_vpn_connect", "status", "error", "message", "no line selected")
    }

    /**
     * Returns true only for a non-null line that passes both the traffic check and the VIP check;
     * every false path shows something, except a traffic line checked with a context that is not a
     * ParentActivity.
     */
    fun canConnectLine(context: Context?, line: Line?): Boolean {
        if (line == null) {
            showNoLineDialog(context)
            return false
        }

        // Traffic lines need an upgrade-eligible user; the sign-in message is only shown when the
        // context is a ParentActivity.
        if (line.isTrafficLine && !UserManager.obtainInstance().isUpgradeEligible) {
            if (context is ParentActivity) {
                context.showMessageRes(R.string.connect_traffic_line_request_sign_in)
            }
            return false
        } else if (((line.vipId == TransactionRecord.TYPE_ACTIVATE_GIFT && !UserManager.obtainInstance().hasVipAccess())
                        || line.vipId > TransactionRecord.TYPE_ACTIVATE_GIFT
                        && line.vipId > UserManager.obtainInstance().vipId)) {
            // Reached when the line's vipId equals TYPE_ACTIVATE_GIFT and the user has no VIP
            // access, or when it is above TYPE_ACTIVATE_GIFT and above the user's vipId, because
            // && binds tighter than ||; a line below TYPE_ACTIVATE_GIFT never reaches here.
            val levelName = line.vipLabel

            // This path needs a non-null context: the inflater and the asserted dialog builder
            // both use it.
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_connect_line_verify, null)
            val alertDialog = MessageDialog.Builder(context!!, R.style.APP_Dialog_Message).setView(contentView).create()

            contentView.findViewById<TextView>(R.id.textTitle)?.let {
                // The same label is supplied for each of the four format arguments.
                it.text = context.getString(R.string.dialog_line_vip_not_match_buy, levelName, levelName, levelName, levelName)
            }

            contentView.findViewById<View>(R.id.btnExchanged)?.let {
                // Exchange is offered only in the TYPE_ACTIVATE_GIFT case, since higher line
                // levels hide it.
                it.visibility = if (line.vipId > TransactionRecord.TYPE_ACTIVATE_GIFT) View.GONE else View.VISIBLE
            }
            // Hidden when remote config turns the VIP plan off, though the click listener below is
            // still attached.
            if (!RemoteConfig.getInstance().isVipPlanEnabled()) {
                contentView.findViewById<View>(R.id.btnPurchase).visibility = View.GONE
            }
            contentView.findViewById<View>(R.id.btnPurchase)
                    .setOnClickListener {
                        AppNavigator.openVip(context)
                        alertDialog.dismiss()
                    }

            contentView.findViewById<View>(R.id.btnExchanged)
                    .setOnClickListener {
                        AppNavigator.openCoinsExchange(context)
                        alertDialog.dismiss()
                    }

            contentView.findViewById<View>(R.id.btnChangeLine).setOnClickListener {
                // Avoids opening a second line list when the dialog is already shown from one.
                if (context !is LineListActivity) {
                    AppNavigator.openLineList(context)
                }
                alertDialog.dismiss()
            }

            contentView.findViewById<View>(R.id.btnCancel)
                    .setOnClickListener {
                        alertDialog.dismiss()
                    }
            alertDialog.show()
            AnalyticsTracker.getInstance().track("action_vpn_connect", "status", "error", "message", "select vip line no vip")
            return false
        }

        return true
    }

    /**
     * timestamp must be a non-null decimal string of epoch milliseconds.
     */
    fun formatTimestamp(timestamp: String?): String {
        return formatDate(Date(java.lang.Long.valueOf(timestamp!!)))
    }

    fun formatDate(date: Date?): String {
        return DATE_FORMAT_YMdHms.format(date)
    }

    /**
     * Under 1000 it returns raw milliseconds, so 532 gives "532ms". Below 10000 it divides by 1000
     * to one decimal with HALF_DOWN, so 2345 gives 2.345 and then "2.3Kms". From 10000 up it uses
     * integer division, so 12345 gives "12Kms".
     */
    fun formatDuration(timeMillis: Long): String {
        if (timeMillis < 1000) {
            return "" + timeMillis + "ms"
        } else if (timeMillis < 10000) {
            return BigDecimal.valueOf(timeMillis.toFloat().toDouble() / 1000)
                    .setScale(1, BigDecimal.ROUND_HALF_DOWN).toString() + "Kms"
        } else {
            return "" + timeMillis / 1000 + "Kms"
        }
    }
}
