/*
 * Shows a full-screen prompt asking the user to rate the app. Tapping the rate area hands off to
 * PlayStoreRater and closes the dialog, while the close button only dismisses it.
 */
package com.ixletro.app.vpn.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixletro.app.DeviceInfo
import com.ixletro.app.R
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.vpn.PlayStoreRater

/**
 * 引导用户给应用评分
 */
class RateDialog(context: Context) : MessageDialog(
    context, R.style.APP_Dialog_Loading_Dark
) {

    /**
     * Only outside taps are blocked here; back-press handling is left to MessageDialog.
     */
    init {
        setCanceledOnTouchOutside(false)
    }


    override fun show() {
        super.show()
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.dialog_rate, null)
        )

        findViewById<View>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }
        // Opens the rating page first and then dismisses, so one tap both rates and closes.
        findViewById<View>(R.id.layoutRate)?.setOnClickListener {
            openRatingPage()
            dismiss()
        }

        val layout = findViewById<View>(R.id.layout)
        val params = layout?.getLayoutParams()
        params?.width = DeviceInfo.getScreenWidth()
        params?.height = DeviceInfo.getScreenHeight()
        layout?.layoutParams = params
    }


    private fun openRatingPage() {
        PlayStoreRater.rateApp(context)
    }

}
