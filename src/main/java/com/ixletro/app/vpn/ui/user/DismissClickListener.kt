/*
 * Click listener that dismisses the AlertDialog it was built with; the sign-success dialog's close
 * button uses it.
 */
package com.ixletro.app.vpn.ui.user

import android.app.AlertDialog
import android.view.View

internal class DismissClickListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
