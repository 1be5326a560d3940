/*
 * Lets the user enter an email, request a verification code and submit that code, in either a
 * binding or a forgotten-password mode chosen by the "type" intent extra. The two buttons are
 * gated by a shared text watcher, and clicks copy the inputs into one EmailBindingModel that is
 * passed to emailCodePresenter or emailVerifyPresenter. This activity is given to both presenters
 * as their view: clear() starts a 60-step resend countdown and reset() returns the email to the
 * caller.
 */
package com.ixletro.app.vpn.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.ixletro.app.ClearView
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.CountdownUtils
import com.ixletro.app.EmailBindingModel
import com.ixletro.app.EmailBindingModel.BindingType
import com.ixletro.app.EmailCodePresenter
import com.ixletro.app.EmailVerifyPresenter
import com.ixletro.app.ResetView
import com.ixletro.app.SimpleTextWatcher
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.R.string as StringRes
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.ui.ParentActivity
import rx.Subscription
import rx.functions.Action1
import java.util.Locale
import javax.inject.Inject

class EmailBindingActivity : ParentActivity(), View.OnClickListener, ClearView, ResetView {
    @Inject
    lateinit var emailCodePresenter: EmailCodePresenter
    @Inject
    lateinit var emailVerifyPresenter: EmailVerifyPresenter

    /**
     * Holds the raw "type" extra, or "" when it is absent; it is reused as the analytics "type"
     * value and decides in reset() whether ForgetActivity is opened.
     */
    lateinit var type: String

    private lateinit var bindingModel: EmailBindingModel

    private var countdownSubscription: Subscription? = null

    /**
     * Both inputs share this watcher, so either edit re-checks both buttons. For example, a valid
     * email with code "1234" enables btnCode (if no countdown is running) but keeps btnSubmit
     * disabled, because the code must be exactly 5 characters.
     */
    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val valid = CollectionUtils2.isValidEmail(findViewById<AppCompatEditText>(IdRes.inputUsername).text.toString())
            findViewById<TextView>(IdRes.btnCode).isEnabled = (valid
                    && !findViewById<TextView>(IdRes.btnCode).isSelected)
            findViewById<Button>(IdRes.btnSubmit).isEnabled = (valid
                    && findViewById<AppCompatEditText>(IdRes.inputCode).text?.length == 5)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_email_binding)
        val type = intent.getStringExtra("type")
        this.type = type ?: ""

        bindingModel = EmailBindingModel()
        // Only the exact value "binding" selects Binding; "forget", any other value and a missing
        // extra all select Forget.
        bindingModel.setBindingType(if (this.type == "binding") BindingType.Binding else BindingType.Forget)

        AnalyticsTracker.getInstance().track("action_email_verify", "type", this.type)
    }

    override fun onInitView(savedInstance: Bundle?) {
        super.onInitView(savedInstance)
        findViewById<AppCompatEditText>(IdRes.inputUsername).addTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(IdRes.inputCode).addTextChangedListener(textWatcher)
        findViewById<TextView>(IdRes.btnCode).setOnClickListener(this)
        findViewById<Button>(IdRes.btnSubmit).setOnClickListener(this)

        // The presenters are lateinit and exist only after this injection, so onClick() and the
        // view callbacks depend on onInitView() having run.
        AppComponentImpl.builder()
            .setDependencies(getAppComponent())
            .build()
            .inject(this)
        emailCodePresenter.setView(this)
        emailVerifyPresenter.setView(this)
    }

    override fun clear() {
        // The selected state marks a running countdown; the text watcher reads it so that typing
        // cannot re-enable btnCode before the countdown ends.
        findViewById<TextView>(IdRes.btnCode).isSelected = true
        findViewById<TextView>(IdRes.btnCode).isEnabled = false
        findViewById<AppCompatEditText>(IdRes.inputCode).requestFocus()
        // Each emitted value is shown on btnCode as seconds, e.g. 42 becomes "42s"; Locale.ENGLISH
        // fixes the digit format. The subscription is kept so that onDestroy() can stop it.
        countdownSubscription = CountdownUtils.countdown(60).subscribe(
            { second: Int ->
                findViewById<TextView>(IdRes.btnCode).text = String.format(Locale.ENGLISH, "%ds", second)
            }, ErrorLogger
        ) {
            // On completion the button label is restored, and it is re-enabled only if the email
            // currently typed is still valid.
            findViewById<TextView>(IdRes.btnCode).isSelected = false
            findViewById<TextView>(IdRes.btnCode).setText(StringRes.user_verify_code_send)
            findViewById<TextView>(IdRes.btnCode).isEnabled = CollectionUtils2.isValidEmail(findViewById<AppCompatEditText>(IdRes.inputUsername).text.toString())
        }
    }

    override fun reset() {
        // Only the "forget" type opens ForgetActivity, passing the email as "data"; in every mode
        // the caller also gets the email as a RESULT_OK result before this screen finishes.
        if (type == "forget") {
            startActivity(Intent(getSelf(), ForgetActivity::class.java).putExtra(
                "data", findViewById<AppCompatEditText>(IdRes.inputUsername).text.toString()
            ))
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(
            "data", findViewById<AppCompatEditText>(IdRes.inputUsername).text.toString()
        ))

        finish()
    }

    override fun onClick(view: View) {
        if (view.id == IdRes.btnCode) {
            // Sending a code stores only the username; the code field is copied into the model
            // only on submit.
            bindingModel.setUsername(findViewById<AppCompatEditText>(IdRes.inputUsername).text.toString())
            emailCodePresenter.submitEmail(bindingModel)
            AnalyticsTracker.getInstance().track("click_send_email_code", "type", type)
        } else if (view.id == IdRes.btnSubmit) {
            bindingModel.setCode(findViewById<AppCompatEditText>(IdRes.inputCode).text.toString())
            bindingModel.setUsername(findViewById<AppCompatEditText>(IdRes.inputUsername).text.toString())
            emailVerifyPresenter.execute(bindingModel)
            AnalyticsTracker.getInstance().track("click_email_verify", "type", type)
        }
    }

    override fun onDestroy() {
        // Stops a running countdown so that its callbacks no longer update this activity's views
        // after it is destroyed.
        countdownSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun isToolbarImmersive(): Boolean {
        return true
    }

    /**
     * Error handler for the countdown stream that prints the stack trace of any error.
     */
    object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable?) {
            printError(throwable as Throwable)
        }

        private fun printError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
