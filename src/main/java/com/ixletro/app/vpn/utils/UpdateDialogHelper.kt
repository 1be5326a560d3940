/*
 * Shows a version-update dialog built from the dialog_version_update layout. The title is
 * formatted with the version name and the message shows the version content. The store button
 * opens the app store, and Cancel closes the dialog and records the notification in ConfigManager.
 */
package com.ixletro.app.vpn.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixletro.app.R
import com.ixletro.app.ConfigManager
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.presentation.bean.general.Version
import com.ixletro.app.vpn.AppNavigator

object UpdateDialogHelper {
    fun showUpdateDialog(context: Context, version: Version) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_version_update, null)
        val dialog = MessageDialog.Builder(
            context,
            R.style.APP_Dialog_Message
        )
            .setView(view)
            .create()
        // Neither back nor an outside touch closes the dialog, so Cancel is the only way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val textTitle = view.findViewById<TextView>(R.id.textTitle)
        textTitle.text = context.getString(R.string.dialog_version_update, version.name)
        val textMessage = view.findViewById<TextView>(R.id.textMessage)
        textMessage.text = version.content
        val btnGooglePlay = view.findViewById<View>(R.id.btnGooglePlay)
        // This button leaves the dialog open and records nothing in ConfigManager.
        btnGooglePlay.setOnClickListener { AppNavigator.openAppStore(context) }
        val btnCancel = view.findViewById<View>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
            // Only dismissal through Cancel calls markVersionNotifiedNow.
            ConfigManager.getInstance().markVersionNotifiedNow()
        }
        dialog.show()
    }
}
