/*
 * Runs the Google step of linking an account. onInitView resets and connects the Google helper,
 * wires three buttons and injects two presenters. onActivityResult hands every result to the
 * helper; the Google account it emits is shown on screen, copied into one shared ApplyRequest, and
 * submitted through the sign-in presenter with the bind flag set. The cancel button submits the
 * same request with the flag cleared. A RESULT_OK for request code 100 also sends the request to
 * the binding presenter. The onConfirm and showAddress callbacks close the screen with RESULT_OK,
 * while onSave only changes the title and hides the loading layer.
 */
package com.ixletro.app.vpn.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ixletro.app.ActionView
import rx.functions.Action1
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.ApplyRequest
import com.ixletro.app.BindingPlatformPresenter
import com.ixletro.app.GoogleAuthHelper
import com.ixletro.app.ImageLoader
import com.ixletro.app.Logger
import com.ixletro.app.R
import com.ixletro.app.SaveView
import com.ixletro.app.SignInPresenter2
import com.ixletro.app.presentation.bean.user.ReceiverAddress
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class PlatformSignInActivity : ParentActivity(), View.OnClickListener, ActionView, SaveView {

    @Inject
    lateinit var mSignInPresenter: SignInPresenter2

    @Inject
    lateinit var mBindingPresenter: BindingPlatformPresenter
    /**
     * The Google result fills this single request, and both presenters and the cancel path reuse
     * it. A cancel before any account arrives submits it without the account fields set here.
     */
    private val userInfo = ApplyRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platform_binding)

        setTitle(R.string.user_sign_in_with_google)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // An existing client is signed out before connecting again, so each visit to this screen
        // starts from a signed-out helper.
        if (GoogleAuthHelper.getInstance().getClient(this) != null) {
            GoogleAuthHelper.getInstance().signOut(this)
        }
        GoogleAuthHelper.getInstance().connect(this as Context)
        GoogleAuthHelper.getInstance().connect(this as FragmentActivity)

        AnalyticsTracker.getInstance().track("action_sign_in_platform", "status", "start")
        findViewById<TextView>(R.id.btnSignUp).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSignIn).setOnClickListener(this)
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)

        // The lateinit presenters are assigned only by this inject call, and any use of them
        // before it throws UninitializedPropertyAccessException.
        val appComponent = AppComponentImpl.builder()
                .setDependencies(getAppComponent())
                .build()
        appComponent.inject(this)
        mSignInPresenter.setView(this)
        mSignInPresenter.setShowProgress(false)
        mBindingPresenter.setView(this)
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun isToolbarImmersive(): Boolean {
        return true
    }

    /**
     * Puts the bind flag on the shared request and submits it through the sign-in presenter. The
     * value is true after a Google account arrives and false from the cancel button.
     */
    protected fun submitBinding(isLeave: Boolean) {
        userInfo.setBindFlag(isLeave)
        mSignInPresenter.submit(userInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Errors from the helper's observable go to ErrorLogger, which only prints them. The
        // screen stays as it is and nothing is submitted.
        GoogleAuthHelper.getInstance().handleActivityResult(requestCode, resultCode, data)
                .subscribe(Action1<GoogleSignInAccount> { account ->
                    var avatarUrl: Uri? = account.photoUrl
                    // The avatar loads only when Google returns a photo URL; otherwise the image
                    // view is left unchanged.
                    if (avatarUrl != null) {
                        ImageLoader.loadAvatar(self, findViewById<ImageView>(R.id.imageAvatar), avatarUrl.toString())
                    }

                    findViewById<TextView>(R.id.textName).text = account.displayName
                    findViewById<TextView>(R.id.text1).text = getString(R.string.user_binding_sign_in_hint_title,
                            "Google",
                            account.email)

                    Logger.logDebugArgs("GoogleAccount -> " + account.id + "   " + account.displayName)
                    userInfo.setType(11)
                    userInfo.setOpenId(account.id)
                    userInfo.setNickname(account.displayName)
                    userInfo.setEmail(account.email)

                    // The photo URL is read again for the request, and a missing avatar is stored
                    // as an empty string.
                    avatarUrl = account!!.photoUrl
                    userInfo.setAvatarUrl(if (avatarUrl != null) avatarUrl!!.toString() else "")

                    // Submission and the result analytics event come after all field copies, so
                    // the presenter receives the filled request.
                    submitBinding(true)
                    AnalyticsTracker.getInstance().track("action_sign_in_platform", "status", "result")
                }, ErrorLogger)

        // This check runs separately from the Google callback. A RESULT_OK for request code 100
        // marks the request for binding and runs the binding presenter with whatever fields the
        // request holds at that moment.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            userInfo.setBindFlag(true)
            mBindingPresenter.execute(userInfo)
        }
    }

    override fun onCancel() {

    }

    /**
     * Unlike the other presenter callbacks, this one keeps the screen open: it only changes the
     * title and hides the loading overlay.
     */
    override fun onSave() {
        setTitle(R.string.user_binding_sign)
        findViewById<FrameLayout>(R.id.layoutLoading).visibility = View.GONE
    }

    /**
     * Both showAddress and onConfirm end the flow the same way, returning RESULT_OK to the caller.
     */
    override fun showAddress(item: ReceiverAddress) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onConfirm() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Sign up and sign in open the binding variants of those screens, while cancel submits the
     * request with binding turned off.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btnSignUp) {
            AppNavigator.openSignUpForBinding(self)
        } else if (view.id == R.id.btnSignIn) {
            AppNavigator.openSignInForBinding(self)
        } else if (view.id == R.id.btnCancel) {
            submitBinding(false)
            AnalyticsTracker.getInstance().track("action_sign_in_platform", "status", "cancel")
        }
    }

}
