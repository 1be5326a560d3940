/*
 * Lets the user change their password by entering the old and new values, with a toggle on each
 * field to show or hide its text. onInitView routes all three buttons to onClick, injects the
 * presenter and then registers this activity as its view. Submit hands both field values to the
 * presenter in one request. The presenter calls back through onBack, which clears stored user
 * data, opens sign-in and closes this screen.
 */
package com.ixletro.app.vpn.ui.user

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ixletro.app.ApplyRequest
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.OnBackView
import com.ixletro.app.R
import com.ixletro.app.UpdatePasswordPresenter
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import kotlinx.android.synthetic.main.activity_password_update.*
import javax.inject.Inject

class UpdatePasswordActivity : ParentActivity(), View.OnClickListener, OnBackView {

    @Inject
    lateinit var mPresenter: UpdatePasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_update)
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)

        findViewById<ImageView>(R.id.btnPasswordOldDisplay).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnPasswordDisplay).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)

        AppComponentImpl.builder()
                .setDependencies(appComponent)
                .build()
                .inject(this)
        mPresenter.view = this
    }

    override fun onBack() {
        clearUserData()
        AppNavigator.openSignInNoType(context)
        finish()
    }

    /**
     * One listener serves all three buttons, told apart by view id. Each display toggle keeps its
     * field's visibility in the view's selected state, flipped on every tap.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btnPasswordOldDisplay) {
            view.isSelected = !view.isSelected

            // Selected shows the password as plain text
            var inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            if (view.isSelected) {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            inputPasswordOld.inputType = inputType
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text. An empty or null text gives position 0.
            inputPasswordOld.setSelection(inputPasswordOld.text?.length ?: 0)
        } else if (id == R.id.btnPasswordDisplay) {
            view.isSelected = !view.isSelected

            var inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            if (view.isSelected) {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            inputPassword.inputType = inputType
            inputPassword.setSelection(inputPassword.text?.length ?: 0)
        } else if (id == R.id.btnSubmit) {
            val request = ApplyRequest()
            request.setOldPassword(inputPasswordOld.text.toString())
            request.setPassword(inputPassword.text.toString())
            mPresenter.execute(request)

            // The event is logged as soon as the request is handed to the presenter, before any
            // result comes back.
            AnalyticsTracker.getInstance().logEvent("click_update_password")
        }
    }

    fun requiresLogin(): Boolean {
        return true
    }

    override fun isNavigateBackEnabled(): Boolean {
        // Returning true turns on back navigation for this screen.
        return true
    }
}
