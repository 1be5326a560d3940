/*
 * Runs the registration screen. It hides the Google option when the type extra is sign_binding,
 * wires three click targets and injects the sign-up presenter. Submit sends username, password and
 * invite code with type 2 to the presenter. The presenter's showSuccess callback shows a
 * confirmation message, returns RESULT_OK and closes the screen.
 */
package com.ixletro.app.vpn.ui.user

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixletro.app.ApplyRequest
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R
import com.ixletro.app.ShowSuccessView
import com.ixletro.app.SignUpPresenter
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class SignUpActivity : ParentActivity(), View.OnClickListener, ShowSuccessView {

    @Inject
    lateinit var mSignPresenter: SignUpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sign_up)

        // As on the sign-in screen, only a type extra equal to sign_binding hides the Google row;
        // with no extra the row stays visible.
        if (!intent.hasExtra("type")) {

        } else if ("sign_binding" == intent.getStringExtra("type")) {
            findViewById<ConstraintLayout>(R.id.layoutGoogle).visibility = View.GONE
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        findViewById<ImageView>(R.id.btnPasswordDisplay).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layoutGoogle).setOnClickListener(this)
        val appComponent = AppComponentImpl.builder()
                .setDependencies(getAppComponent())
                .build()
        // The lateinit presenter can be used only after this inject call, so setView has to come
        // after it.
        appComponent.inject(this)
        mSignPresenter.setView(this)
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun isToolbarImmersive(): Boolean {
        return true
    }

    override fun showSuccess() {
        showMessageRes(R.string.success_register)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btnPasswordDisplay) {
            // This uses the same visibility toggle as sign-in: selected shows the password as
            // text, unselected masks it, and the cursor is put back at the end.
            view.isSelected = !view.isSelected
            findViewById<AppCompatEditText>(R.id.inputPassword).inputType = if (view.isSelected)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<AppCompatEditText>(R.id.inputPassword)
                    .setSelection(findViewById<AppCompatEditText>(R.id.inputPassword).text?.length ?: 0)
        } else if (view.id == R.id.btnSubmit) {
            // A new request is built per tap. The invite code is read as typed and may be an empty
            // string, since nothing is checked in this method.
            val request = ApplyRequest()
            request.setUsername(findViewById<AppCompatEditText>(R.id.inputUsername).text.toString())
            request.setPassword(findViewById<AppCompatEditText>(R.id.inputPassword).text.toString())
            request.setInviteCode(findViewById<AppCompatEditText>(R.id.inputInvite).text.toString())
            request.setType(2)
            mSignPresenter.submit(request)
            AnalyticsTracker.getInstance().trackEvent("click_sign_up")
        } else if (view.id == R.id.layoutGoogle) {
            // Google registration goes through the same platform screen that sign-in opens.
            AppNavigator.openPlatformSignIn(self)
            AnalyticsTracker.getInstance().trackEvent("click_sign_in_google")
        }
    }
}
