/*
 * Shows a dialog for entering a gift code and redeeming it through an injected
 * GiftConsumePresenter. The constructor injects the presenter from the host activity's component.
 * It then attaches a view adapter, so the presenter's messages go to the activity, its loading
 * call hides the overlay and its empty-state call closes the dialog. show() inflates the layout
 * and wires the input and button. If setCode was called before show(), show() also fills the input
 * with that code.
 */
package com.ixletro.app.vpn.widget.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.R.string as StringRes
import com.ixletro.app.R.style as Style
import com.ixletro.app.EmptyView
import com.ixletro.app.GiftConsumePresenter
import com.ixletro.app.SimpleTextWatcher
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class GiftConsumeDialog(context: Context) : MessageDialog(context, Style.APP_Dialog_Message) {

    /** The views this dialog looks up are all in its own layout: read them as present. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Code to put in the input when the dialog is shown; null leaves the input empty.
     */
    private var code: String? = null

    @Inject
    lateinit var presenter: GiftConsumePresenter

    init {
        // The cast makes the constructor throw unless the context is a ParentActivity. After the
        // cast, Kotlin treats context as a ParentActivity, which lets the adapter below call
        // isFinishing and showMessage on it.
        AppComponentImpl.builder()
                .setDependencies((context as ParentActivity).appComponent)
                .build()
                .inject(this)

        // Only these four callbacks are overridden; every other presenter callback keeps
        // EmptyView's behaviour.
        presenter.setView(object : EmptyView() {
            override fun showMessage(res: Int) {
                // Messages are dropped once the activity is finishing or destroyed, so a late
                // presenter reply never reaches a dead activity.
                if (!context.isFinishing && !context.isDestroyed) {
                    context.showMessage(res)
                }
            }

            override fun showMessage(msg: String) {
                if (!context.isFinishing && !context.isDestroyed) {
                    context.showMessage(msg)
                }
            }

            override fun hideLoading() {
                (findViewById<FrameLayout>(IdRes.layoutLoading)).visibility = View.GONE
            }

            override fun showEmptyState() {
                dismiss()
            }

        })

        // Logged once per construction, tagged with the host activity's class name.
        AnalyticsTracker.getInstance()
                .logEvent("click_gift_consume", "type", context.javaClass.name)
    }

    /**
     * Returns this for chaining, as in GiftConsumeDialog(activity).setCode("ABC").show(); a call
     * made after show() does not fill the input.
     */
    fun setCode(code: String): GiftConsumeDialog {
        this.code = code
        return this
    }

    override fun show() {
        super.show()
        window!!.clearFlags(131080)
        // The content view is set only after super.show(), so the view lookups below work only
        // from this point on.
        setContentView(LayoutRes.dialog_gift_consume)

        findViewById<TextView>(IdRes.btnConsume).isEnabled = false

        findViewById<AppCompatEditText>(IdRes.inputCode).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button is enabled only while the input holds text: typing "A" enables it and
                // deleting that "A" disables it again.
                findViewById<TextView>(IdRes.btnConsume).isEnabled = s.isNotEmpty()
            }
        })

        findViewById<TextView>(IdRes.btnConsume).setOnClickListener {
            // A user who is not upgrade-eligible gets a sign-in prompt and returns early, so no
            // redemption is sent.
            if (!UserManager.obtainInstance().isUpgradeEligible) {
                MessageDialog.Builder(context, Style.APP_Dialog_Message)
                        .setMessage(StringRes.dialog_gift_consume_sign)
                        .setPositiveButton(StringRes.text_sign_in) { dialog, _ ->
                            AppNavigator.openSignIn(context)
                            dialog.dismiss()
                        }
                        .setNegativeButton(StringRes.text_cancel, null)
                        .create()
                        .show()
                return@setOnClickListener
            }

            presenter.consume("${findViewById<AppCompatEditText>(IdRes.inputCode).text}")
        }

        // The input is filled after the text watcher is attached, so setText also enables the
        // button.
        code?.let { code ->
            findViewById<AppCompatEditText>(IdRes.inputCode).setText(code)
            // Puts the cursor after the filled code, so "ABC" gives selection 3; a null text falls
            // back to 0.
            findViewById<AppCompatEditText>(IdRes.inputCode).setSelection(findViewById<AppCompatEditText>(IdRes.inputCode).text?.length ?: 0)
        }
    }
}
