/*
 * Shows a bottom sheet with a payment QR code, the amount and buttons to open the payment app,
 * close the sheet or confirm payment. showQrCode renders the QR bitmap and wires the buttons. It
 * also starts a 10-second timer that asks the caller-set callback for an automatic check. Only one
 * timer is active at a time, and dismissing the sheet disposes it.
 */
package com.ixletro.app.vpn.widget.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixletro.app.R.dimen as DimenRes
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.R.string as StringRes
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.ixletro.app.common.widget.dialog.BottomSheetDialog
import com.ixletro.app.vpn.ui.ParentActivity
import java.util.concurrent.TimeUnit

class PayQuickDialog(val context: ParentActivity) : BottomSheetDialog(context) {

    /** The views this dialog looks up are all in its own layout: read them as present. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * The current polling timer; it is replaced on each showQrCode call and disposed on dismiss.
     */
    private var timerSubscription: Disposable? = null
    var callback: CheckCallback? = null

    init {
        setContentView(LayoutInflater.from(context).inflate(LayoutRes.dialog_pay_quick, null))
        setCanceledOnTouchOutside(false)
        // Dismissing the dialog disposes the current timer subscription.
        setOnDismissListener { timerSubscription?.dispose() }
    }

    fun showQrCode(qrCode: String, payType: Int, amount: String, currency: String) {
        // The QR side length in pixels comes from the size_250 dimension.
        val qrCodeBmp = createQrBitmap(qrCode, context.resources.getDimensionPixelSize(DimenRes.size_250))
        findViewById<ImageView>(IdRes.imageCode).setImageBitmap(qrCodeBmp)

        // The open-app button is visible only for pay type 3.
        findViewById<Button>(IdRes.btnAlipay).visibility = if (payType == 3) View.VISIBLE else View.GONE
        val payName = getPayName(payType)

        // Plain concatenation, so currency "¥" and amount "9.90" show as "¥9.90".
        findViewById<TextView>(IdRes.textMoney).text = currency + amount
        findViewById<Button>(IdRes.btnAlipay).text = context.getString(StringRes.pay_open_format, payName)

        findViewById<Button>(IdRes.btnAlipay).setOnClickListener {
            try {
                // The QR content is URL-encoded so it survives as a single query parameter.
                val url = "alipays://platformapi/startapp?saId=10000007&qrcode=${Uri.encode(qrCode)}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                context.showMessage(context.getString(StringRes.pay_error_open_format, getPayName(payType)))
            }
        }

        findViewById<ImageView>(IdRes.btnClose).setOnClickListener {
            // Closing requests one last check, then dismiss() also disposes the timer through the
            // dismiss listener.
            callback?.requestCheck()
            dismiss()
        }

        findViewById<Button>(IdRes.btnConfirm).setOnClickListener {
            callback?.requestCheck()
        }

        // Disposing first stops a second showQrCode call from leaving two timers polling.
        timerSubscription?.dispose()
        // Observable.interval first emits after 10 seconds and then every 10 seconds. It runs on
        // RxJava's computation scheduler, so requestCheck is called off the main thread.
        timerSubscription = Observable.interval(10, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long) {
                        // false marks this check as automatic; the button handlers use the
                        // default, true.
                        callback?.requestCheck(false)
                    }
                })
    }

    /**
     * Returns null if encoding fails, and setImageBitmap(null) then leaves the image empty.
     */
    private fun createQrBitmap(content: String, size: Int): Bitmap? {
        try {
            val hints = HashMap<EncodeHintType, String>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"

            // 图像数据转换，使用了矩阵转换
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            // Row-major buffer: with size 250, module (x=3, y=2) goes to index 2*250+3 = 503.
            val pixels = IntArray(size * size)
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (y in 0 until size) {
                for (x in 0 until size) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and all others opaque white.
                        pixels[y * size + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * size + x] = 0xffffffff.toInt()
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            // The stride equals the width because every row is exactly size pixels.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Any type other than 3 or 4 yields an empty name.
     */
    private fun getPayName(type: Int): String {
        return when (type) {
            4 -> context.getString(StringRes.wechat)
            3 -> context.getString(StringRes.alipay)
            else -> ""
        }
    }

    interface CheckCallback {
        /**
         * The default true is used for button-triggered checks; the timer passes false.
         */
        fun requestCheck(autoCheck: Boolean = true)
    }
}
