/*
 * Collects a new password for the email passed in the "data" extra, which
 * EmailBindingActivity.reset() supplies in forget mode, and sends both to ForgetPasswordPresenter
 * as an ApplyRequest. A toggle button switches the password field between hidden and visible text.
 * The presenter gets this activity as its view, and showContent() closes the screen.
 */
package com.ixletro.app.vpn.ui.user

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import com.ixletro.app.ApplyRequest
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.ForgetPasswordPresenter
import com.ixletro.app.ShowContentView
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class ForgetActivity : ParentActivity(), View.OnClickListener, ShowContentView {
    @Inject
    lateinit var presenter: ForgetPasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_password_forget)
    }

    override fun onInitView(savedInstance: Bundle?) {
        super.onInitView(savedInstance)

        findViewById<ImageView>(IdRes.btnPasswordDisplay).setOnClickListener(this)
        findViewById<Button>(IdRes.btnSubmit).setOnClickListener(this)

        AppComponentImpl.builder()
            .setDependencies(getAppComponent())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    override fun showContent() {
        finish()
    }

    override fun onClick(view: View) {
        if (view.id == IdRes.btnPasswordDisplay) {
            // The button's selected state is the visibility flag: selected shows the password as
            // plain text, unselected masks it; both variants keep TYPE_CLASS_TEXT.
            view.isSelected = !view.isSelected
            findViewById<AppCompatEditText>(IdRes.inputPassword).inputType = if (view.isSelected)
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            // Puts the cursor back at the end of the text after the input type changes; an empty
            // field gives position 0.
            findViewById<AppCompatEditText>(IdRes.inputPassword).setSelection(
                findViewById<AppCompatEditText>(IdRes.inputPassword).text?.length ?: 0
            )
        } else if (view.id == IdRes.btnSubmit) {
            val applyRequest = ApplyRequest()
            // The email is taken from the launching intent, not from any field on this screen, so
            // it is null if the activity was started without "data".
            applyRequest.setEmail(intent.getStringExtra("data"))
            applyRequest.setPassword(findViewById<AppCompatEditText>(IdRes.inputPassword).text.toString())
            presenter.submit(applyRequest)
            AnalyticsTracker.getInstance().trackEvent("click_forget")
        }
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun isToolbarImmersive(): Boolean {
        return true
    }

}
