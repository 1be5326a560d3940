/*
 * Shows the about screen, with the app version and buttons for email, feedback, rating, sharing,
 * privacy, usage and Telegram. Most buttons hand off to AppNavigator or PlayStoreRater. Email
 * opens a mail app directly and falls back to a dialog offering to copy the address when that
 * fails. Remote config decides whether the Telegram button is shown, and newInstance creates the
 * fragment.
 */
package com.ixletro.app.vpn.ui.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.R.style as Style
import com.ixletro.app.R.string as StringRes
import com.ixletro.app.DeviceInfo
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.PlayStoreRater
import com.ixletro.app.vpn.ui.ParentFragment

class AboutFragment : ParentFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_main_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is valid here because onCreateView has already returned the inflated layout.
        requireView().findViewById<TextView>(IdRes.textVersion).text = DeviceInfo.getVersionName()
        requireView().findViewById<View>(IdRes.btnTelegram).visibility =
            if (RemoteConfig.Companion.getInstance().isTelegramEnabled()) View.VISIBLE else View.GONE
        requireView().findViewById<View>(IdRes.btnEmail).setOnClickListener {
            // ACTION_SENDTO with a mailto URI resolves only to mail apps. If none exists,
            // startActivity throws, and the catch shows the copy dialog instead.
            try {
                startActivity(
                    Intent(Intent.ACTION_SENDTO)
                        .setData(Uri.parse("mailto:support@contact.example"))
                )
            } catch (e: Exception) {
                // The fallback dialog needs the fragment to be attached to an activity at click
                // time.
                MessageDialog.Builder(activity!!, Style.APP_Dialog_Message)
                    .setTitle(StringRes.dialog_email_title)
                    .setMessage("support@contact.example")
                    .setPositiveButton(
                        StringRes.dialog_email_copy
                    ) { dialog, which ->
                        copyToClipboard("support@contact.example") {}
                        dialog.dismiss()
                    }
                    .setNegativeButton(StringRes.text_cancel, null)
                    .show()
            }
        }
        requireView().findViewById<View>(IdRes.btnFeedback)
            .setOnClickListener { v: View? -> AppNavigator.openFeedback(context!!) }
        requireView().findViewById<View>(IdRes.btnRate)
            .setOnClickListener { v: View? -> context?.let { PlayStoreRater.rateApp(it) } }
        requireView().findViewById<View>(IdRes.btnShare)
            .setOnClickListener { v: View? -> AppNavigator.shareApp(context!!) }
        requireView().findViewById<View>(IdRes.btnPrivacy)
            .setOnClickListener { v: View? -> AppNavigator.openPrivacy(context!!) }
        requireView().findViewById<View>(IdRes.btnUsage)
            .setOnClickListener { v: View? -> AppNavigator.openTeamsUsage(context!!) }
        requireView().findViewById<View>(IdRes.btnTelegram)
            .setOnClickListener { v: View? -> AppNavigator.openTelegram(context!!) }
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "text", then shows a success
     * toast through the fragment's showToast.
     */
    private fun copyToClipboard(copiedText: String, onCopied: (String) -> Unit) {
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", copiedText)
        clipboardManager.setPrimaryClip(clip)
        showToast(context?.getString(StringRes.dialog_email_copy_success))
    }

    companion object {
        /**
         * Factory with no arguments; the fragment carries no bundle state.
         */
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }
}
