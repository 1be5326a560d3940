/*
 * Shows the invite screen: a QR image loaded from a joined URL, a button that opens the store
 * page, and the user's invite code. The code comes from UserManager when it is already cached, and
 * otherwise from InviteCodePresenter, which reports back through setText.
 */
package com.ixletro.app.vpn.ui.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.ConfigManager
import com.ixletro.app.ImageLoader
import com.ixletro.app.InviteCodePresenter
import com.ixletro.app.R
import com.ixletro.app.TextView2
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.PlayStoreRater
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class InviteActivity : ParentActivity(), TextView2 {

    @Inject
    lateinit var inviteCodePresenter: InviteCodePresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_invite)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        val qrCodeImg = findViewById<ImageView>(R.id.qrCode)
        ImageLoader.load(self, qrCodeImg, CollectionUtils2.joinUrl(RemoteConfig.getInstance().getInviteQc(), ConfigManager.getInstance().qrCodeUrl))

        val feedbackBtn = findViewById<TextView>(R.id.btnFeedback)
        feedbackBtn.setOnClickListener({ PlayStoreRater.openPlayStore(self) })


        // Injection must come before any use of inviteCodePresenter, which is lateinit.
        val appComponent = AppComponentImpl.builder().setDependencies(getAppComponent()).build()
        appComponent.inject(this)

        // Logged-out users see placeholder text, and the presenter is never given this view or
        // executed.
        if (!isLoggedIn) {
            val codeView = findViewById<TextView>(R.id.textCode)
            codeView.setText(R.string.user_share_code_no_login)
            return
        }
        inviteCodePresenter.setView(this)

        // A cached code is shown directly; only an empty one triggers a fetch.
        if (CollectionUtils2.isEmpty(UserManager.obtainInstance().inviteCode)) {
            inviteCodePresenter.execute()
        } else {
            val codeView = findViewById<TextView>(R.id.textCode)
            codeView.text = UserManager.obtainInstance().inviteCode
        }
    }


    /**
     * Callback from the presenter; it writes the fetched code into the same view used for the
     * cached one.
     */
    override fun setText(code: String) {
        val codeView = findViewById<TextView>(R.id.textCode)
        codeView.text = code
    }
}
