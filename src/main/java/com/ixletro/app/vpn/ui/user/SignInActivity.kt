/*
 * Runs the username-and-password sign-in screen. onCreate hides the Google option when the
 * launching intent's type extra is sign_binding. onInitView wires five click targets, injects the
 * presenter and pre-fills both fields from stored credentials. Submit builds an ApplyRequest from
 * the two fields and passes it to the sign-in presenter, whose showAddress callback returns
 * RESULT_OK and closes the screen. A RESULT_OK for request code 101 also closes this screen.
 */
package com.ixletro.app.vpn.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixletro.app.ApplyRequest
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R
import com.ixletro.app.SignInPresenter2
import com.ixletro.app.UserStatusView
import com.ixletro.app.data.utils.SignHelper
import com.ixletro.app.presentation.bean.user.ReceiverAddress
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.widget.CustomMenuItem
import javax.inject.Inject

class SignInActivity : ParentActivity(), View.OnClickListener, UserStatusView {

    @Inject
    lateinit var mSignPresenter: SignInPresenter2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        // With no type extra the layout stays unchanged; only the value sign_binding hides the
        // Google row.
        if (!intent.hasExtra("type")) {
        } else if ("sign_binding" == intent.getStringExtra("type")) {
            findViewById<ConstraintLayout>(R.id.layoutGoogle).visibility = View.GONE
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        findViewById<CustomMenuItem>(R.id.menuRegister).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnPasswordDisplay).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layoutGoogle).setOnClickListener(this)
        findViewById<TextView>(R.id.btnForget).setOnClickListener(this)
        val appComponent = AppComponentImpl.builder()
                .setDependencies(getAppComponent())
                .build()
        appComponent.inject(this)
        mSignPresenter.setView(this)
        // Saved credentials fill both inputs and the cursor goes to the end of each; a null text
        // gives position 0.
        if (SignHelper.getInstance().hasCredentials()) {
            findViewById<AppCompatEditText>(R.id.inputUsername).setText(SignHelper.getInstance().username)
            findViewById<AppCompatEditText>(R.id.inputUsername).setSelection(findViewById<AppCompatEditText>(R.id.inputUsername).text?.length ?: 0)
            findViewById<AppCompatEditText>(R.id.inputPassword).setText(SignHelper.getInstance().password)
            findViewById<AppCompatEditText>(R.id.inputPassword).setSelection(findViewById<AppCompatEditText>(R.id.inputPassword).text?.length ?: 0)
        }
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun isToolbarImmersive(): Boolean {
        return true
    }

    override fun showAddress(user: ReceiverAddress) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.menuRegister) {
            // The type extra, which may be null, is passed on so the sign-up screen applies the
            // same sign_binding rule.
            AppNavigator.openSignUp(self, intent.getStringExtra("type"))
        } else if (id == R.id.btnPasswordDisplay) {
            // The toggle's selected state holds visibility. When selected, the visible-password
            // variation is added; when unselected, the input is a plain masked password. The
            // cursor is then put back at the end of the text.
            view.isSelected = !view.isSelected
            findViewById<AppCompatEditText>(R.id.inputPassword).inputType = if (view.isSelected)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<AppCompatEditText>(R.id.inputPassword)
                    .setSelection(findViewById<AppCompatEditText>(R.id.inputPassword).text?.length ?: 0)
        } else if (id == R.id.btnSubmit) {
            // Each tap builds a new request carrying only username, password and type 2. The
            // fields are sent as typed, and this method does no checking of its own.
            val request = ApplyRequest()
            request.setUsername(findViewById<AppCompatEditText>(R.id.inputUsername).text.toString())
            request.setPassword(findViewById<AppCompatEditText>(R.id.inputPassword).text.toString())
            request.setType(2)
            mSignPresenter.submit(request)
            AnalyticsTracker.getInstance().trackEvent("click_sign_in")
        } else if (id == R.id.layoutGoogle) {
            // Google sign-in is handed to the platform screen instead of being handled here.
            AppNavigator.openPlatformSignIn(self)
            AnalyticsTracker.getInstance().trackEvent("click_sign_in_google")
        } else if (id == R.id.btnForget) {
            AppNavigator.openEmailForget(self)
        }
    }
}
