/*
 * Builds a message-style dialog from the network-repair layout that does not close on an outside
 * touch. It keeps references to the name text, progress bar and confirm and cancel buttons, but
 * the code here sets no text or listeners on them.
 */
package com.ixletro.app.vpn.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.R.style as Style
import com.ixletro.app.common.widget.dialog.MessageDialog

class NetworkRepairDialog(context: Context) : MessageDialog(context, Style.APP_Dialog_Message) {
    private val nameView: TextView
    private val progressBar: ProgressBar
    private val confirmButton: TextView
    private val cancelButton: View
    private val stage = 1

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.dialog_network_repair, null)
        setView(view)
        setCanceledOnTouchOutside(false)

        // These lookups search the inflated view directly, not the dialog.
        nameView = view.findViewById(IdRes.textName)
        progressBar = view.findViewById(IdRes.progressbar)
        confirmButton = view.findViewById(IdRes.btnConfirm)
        cancelButton = view.findViewById(IdRes.btnCancel)
    }
}
