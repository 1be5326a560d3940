/*
 * Shows the signed-in user's profile (nickname, VIP level and badge, email, avatar) and lets them
 * change the password, bind or change an email, and bind a Google account. onInitView fills the
 * views from UserManager, wires the three row clicks, injects the two presenters and asks the
 * platforms presenter for the list that arrives in showTasks. Google binding runs from
 * bindGoogleAccount through onActivityResult to onGoogleSignedIn, which fills the shared
 * bindingInfo and hands it to the binding presenter. onConfirm and onCancel react to the outcome,
 * and onCancel can resend the same bindingInfo, so that object must still hold the last signed-in
 * account.
 */
package com.ixletro.app.vpn.ui.user

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import rx.functions.Action1 as Action
import com.ixletro.app.ApplyRequest
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R
import com.ixletro.app.BindingPlatformPresenter
import com.ixletro.app.GoogleAuthHelper
import com.ixletro.app.ActionView
import com.ixletro.app.UserListView
import com.ixletro.app.PlatformsPresenter
import com.ixletro.app.CollectionUtils
import com.ixletro.app.ImageLoader
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.user.TaskItem
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.LineDialogHelper
import com.ixletro.app.vpn.ui.ParentActivity

import javax.inject.Inject

class UserInfoActivity : ParentActivity(), View.OnClickListener, ActionView, UserListView {

    @Inject
    lateinit var mBindingPresenter: BindingPlatformPresenter

    @Inject
    lateinit var mPlatformPresenter: PlatformsPresenter

    /**
     * Shared between onGoogleSignedIn and the retry in onCancel; reusing one object means the
     * silent retry sends the same type, account id and name as the first attempt.
     */
    private var bindingInfo: ApplyRequest = ApplyRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        val textName = findViewById<TextView>(R.id.textName)
        textName.text = UserManager.obtainInstance().nickname
        val textLevel = findViewById<TextView>(R.id.textLevel)
        textLevel.text = UserManager.obtainInstance().vipName
        findViewById<ImageView>(R.id.imageLevel)
            .setImageResource(LineDialogHelper.getVipBadgeRes(UserManager.obtainInstance().vipId))

        textLevel.text = UserManager.obtainInstance().vipName
        // The badge is hidden entirely when hasVipAccess is false, whatever vipId resolved to
        // above.
        findViewById<ImageView>(R.id.imageLevel).setVisibility(if (UserManager.obtainInstance().hasVipAccess()) View.VISIBLE else View.GONE)

        val textEmail = findViewById<TextView>(R.id.textEmail)
        textEmail.text = UserManager.obtainInstance().email

        ImageLoader.loadUserAvatar(
            getSelf2(),
            findViewById<ImageView>(R.id.imageAvatar)
        )

        findViewById<RelativeLayout>(R.id.layoutPassword).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layoutEmail).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layoutGoogle).setOnClickListener(this)

        // Injection must come before the presenters below are touched, since both fields are
        // lateinit and reading them earlier throws UninitializedPropertyAccessException.
        AppComponentImpl.builder()
            .setDependencies(getAppComponent())
            .build()
            .inject(this)

        mBindingPresenter.setView(this)
        mPlatformPresenter.setView(this)
        // Loads the bound-platform list, which comes back through showTasks to fill the Google
        // row.
        mPlatformPresenter.execute()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is offered to the Google helper first; the success action casts
        // what it emits to GoogleSignInAccount, and any error goes to ErrorLogger, which shows
        // nothing to the user.
        GoogleAuthHelper.getInstance().handleActivityResult(requestCode, resultCode, data)
            .subscribe(object : Action<Any?> {
                override fun call(o: Any?) {
                    onGoogleSignedIn(o as GoogleSignInAccount)
                }
            }, ErrorLogger)
        // Result of the email binding screen
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Expects the binding screen to return an Intent with the new address under the "data"
            // extra; storing it in UserManager lets the next tap on the email row see that an
            // email already exists.
            val email = data!!.getStringExtra("data")
            UserManager.obtainInstance().email = email
            val textEmail = findViewById<TextView>(R.id.textEmail)
            textEmail.text = email
        }
    }

    private fun onGoogleSignedIn(account: GoogleSignInAccount) {
        // A first attempt is not silent; only the retry confirmed in onCancel sets this to true.
        bindingInfo.setSilent(false)
        // 11 is the Google platform type
        bindingInfo.setType(11)
        bindingInfo.setAccountId(account.id)
        bindingInfo.setAccountName(account.displayName)

        mBindingPresenter.execute(bindingInfo)
    }

    override fun showTasks(tasks: List<TaskItem>) {
        if (!CollectionUtils.isEmpty(tasks)) {
            for (item in tasks) {
                // The count is compared to 11, the same value onGoogleSignedIn sends as the Google
                // type, so a matching item's description becomes the Google row's text; other
                // values and an empty or null-checked empty list leave the row unchanged.
                when (item.getCount()) {
                    11 -> {
                        val textAccount = findViewById<TextView>(R.id.textGoogle)
                        textAccount.text = item.getDescription()
                    }
                }
            }
        }
    }

    override fun onConfirm() {
        val textAccount = findViewById<TextView>(R.id.textGoogle)
        val account = GoogleAuthHelper.getInstance().checkIfAlreadySignIn(getSelf2())
        // The name shown comes from the current Google sign-in held by the helper, not from the
        // presenter's result.
        textAccount.text = account!!.displayName
    }

    override fun onCancel() {
        // Asks whether to bind anyway: OK resends the stored bindingInfo with silent set, No signs
        // out of Google; each choice is tracked under the same analytics event with a different
        // status.
        MessageDialog.Builder(getSelf2(), R.style.APP_Dialog_Message)
            .setMessage(
                getString(
                    R.string.dialog_platform_binding_exist_format,
                    "Google",
                    "Google"
                )
            )
            .setPositiveButton(
                R.string.text_ok, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        bindingInfo.setSilent(true)
                        mBindingPresenter.execute(bindingInfo)
                        di.dismiss()
                        AnalyticsTracker.getInstance()
                            .trackEvent("click_google_binding_exists", "status", "start")
                    }
                }).setNegativeButton(R.string.text_no,
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    GoogleAuthHelper.getInstance().signOut(getSelf2())
                    di.dismiss()
                    AnalyticsTracker.getInstance()
                        .trackEvent("click_google_binding_exists", "status", "cancel")
                }
            }).create().show()
    }

    override fun onClick(view: View) {

        val id = view.id
        // Dispatches on the three rows registered in onInitView; any other id is ignored.
        if (id == R.id.layoutPassword) {
            AppNavigator.openUpdatePassword(getSelf2())
        } else if (id == R.id.layoutEmail) {
            // With an email already stored, the user confirms before the binding screen opens; the
            // analytics event name differs between changing and first binding.
            if (!TextUtils.isEmpty(UserManager.obtainInstance().email)) {
                MessageDialog.Builder(getSelf2(), R.style.APP_Dialog_Message)
                    .setMessage(
                        R.string.dialog_user_binding_email_exist
                    )
                    .setPositiveButton(
                        R.string.text_confirm,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, which: Int) {
                                AppNavigator.openEmailBinding(getSelf2())
                                AnalyticsTracker.getInstance()
                                    .trackEvent("click_binding_email_change")
                            }
                        }).setNegativeButton(R.string.text_cancel, null).create().show()
            } else {
                AppNavigator.openEmailBinding(getSelf2())
                AnalyticsTracker.getInstance().trackEvent("click_binding_email")
            }
        } else if (id == R.id.layoutGoogle) {
            // An existing Google sign-in means a change, so the user confirms first; otherwise
            // binding starts straight away.
            if (GoogleAuthHelper.getInstance().checkIfAlreadySignIn(getSelf2()) != null) {
                MessageDialog.Builder(getSelf2(), R.style.APP_Dialog_Message)
                    .setMessage(
                        getString(
                            R.string.dialog_user_binding_platform_exist_format,
                            "Google",
                            "Google"
                        )
                    )
                    .setPositiveButton(R.string.text_confirm,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, which: Int) {
                                AnalyticsTracker.getInstance()
                                    .trackEvent("click_binding_google_change")
                                bindGoogleAccount()
                                di.dismiss()
                            }
                        }).setNegativeButton(R.string.text_cancel, null).create().show()
            } else {
                bindGoogleAccount()
                AnalyticsTracker.getInstance().trackEvent("click_binding_google")
            }
        }
    }

    /**
     * Connects the helper, signs out any previous Google session, then connects again with this
     * activity as a FragmentActivity; the sign-in result comes back through onActivityResult.
     */
    private fun bindGoogleAccount() {
        GoogleAuthHelper.getInstance().connect(getSelf2() as Context)
        GoogleAuthHelper.getInstance().signOut(getSelf2())
        GoogleAuthHelper.getInstance().connect(this as FragmentActivity)
    }

    /**
     * Stateless singleton used as the error action for the Google result stream; it only prints
     * the stack trace.
     */
    private object ErrorLogger : Action<Throwable> {
        override fun call(o: Throwable?) {
            logError(o as Throwable)
        }

        private fun logError(t: Throwable) {
            t.printStackTrace()
        }
    }

}
