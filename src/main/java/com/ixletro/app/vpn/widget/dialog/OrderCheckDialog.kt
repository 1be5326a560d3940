/*
 * Shows a full-screen notice that the user can leave only through its close or confirm button, and
 * both buttons just dismiss it. The layout is inflated on each show and then stretched to the
 * screen size.
 */
package com.ixletro.app.vpn.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixletro.app.DeviceInfo
import com.ixletro.app.R
import com.ixletro.app.common.widget.dialog.MessageDialog

class OrderCheckDialog(context: Context) :
    MessageDialog(context, R.style.APP_Dialog_Loading_Dark) {


    /**
     * Back presses and outside taps are ignored, so the two buttons are the only way out.
     */
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    public override fun show() {
        super.show()
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.dialog_order_check, null)
        )

        findViewById<View>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.btnConfirm)?.setOnClickListener {
            dismiss()
        }

        val layout = findViewById<View>(R.id.layout)
        val params = layout?.getLayoutParams()
        params?.width = DeviceInfo.getScreenWidth()
        params?.height = DeviceInfo.getScreenHeight()
        layout?.layoutParams = params
    }
}
