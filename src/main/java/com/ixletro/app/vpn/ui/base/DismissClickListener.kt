/*
 * A dialog button listener whose only action is to dismiss the dialog.
 */
package com.ixletro.app.vpn.ui.base

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
