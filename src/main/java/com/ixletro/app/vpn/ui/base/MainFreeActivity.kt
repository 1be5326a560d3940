/*
 * Hosts the main screen of the free tier: it shows the connect fragment in the content area and a
 * left navigation drawer whose items open dialogs, store rating, sharing, settings and support.
 * onInitView runs the startup sequence: build the UI, inject the presenters, then use them for
 * config loading, guest sign-in and a version check before starting ConnectManager and preloading
 * ads. Registering on RxBus in onCreate and unregistering in onDestroy brackets the window in
 * which the tagged handlers can toggle the drawer, react to running-state changes and prompt for a
 * restart after a remote host change. A back press is consumed and must be repeated within two
 * seconds, tracked through exitPending and exitTimer, before the activity finishes.
 */
package com.ixletro.app.vpn.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ixletro.app.R
import com.ixletro.app.ConfigManager
import com.ixletro.app.DrawerEvent
import com.ixletro.app.prepare
import com.ixletro.app.display
import com.ixletro.app.AdsHelper
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.GeneralConfigPresenter
import com.ixletro.app.GuestSignInPresenter
import com.ixletro.app.VersionPresenter
import com.ixletro.app.VersionView
import com.ixletro.app.Logger
import com.ixletro.app.DeviceInfo
import rx.Subscription
import rx.Observable
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.data.utils.RemoteConfigManager
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.general.Version
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.PlayStoreRater
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.utils.UpdateDialogHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 免费主功能页面
 */
class MainFreeActivity : ParentActivity(), VersionView {

    @Inject
    lateinit var configPresenter: GeneralConfigPresenter
    @Inject
    lateinit var mVersionPresenter: VersionPresenter
    @Inject
    lateinit var guestPresenter: GuestSignInPresenter


    /**
     * Holds the two-second window opened by the first back press, kept so a new press or onDestroy
     * can cancel it.
     */
    private var exitTimer: Subscription? = null
    /**
     * The timer's completion clears this flag on RxJava's computation scheduler rather than the
     * main thread where onKeyDown reads it.
     */
    @Volatile
    private var exitPending = false

    override fun isToolbarImmersive(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_free)
        RxBus.get().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ConnectManager requests, cancels any pending exit window and unregisters from the
        // bus so no tagged events reach a destroyed activity.
        ConnectManager.stopRequests()
        exitTimer?.unsubscribe()
        RxBus.get().unregister(this)
    }


    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        val fragment = MainConnectFragmentFree()
        replaceFragment(R.id.content, fragment)
        // The drawer menu is wired before injection, which is safe because its listeners use no
        // injected presenter.
        setupNavigationMenu()

        // Injection must happen here, before any of the presenter fields below are touched, since
        // they are lateinit.
        AppComponentImpl.builder().setDependencies(appComponent).build().inject(this)

        mVersionPresenter.setView(this)
        configPresenter.execute()

        // An upgrade-eligible user is signed out before the guest sign-in that follows runs.
        if (UserManager.obtainInstance().isUpgradeEligible) {
            UserManager.obtainInstance().signOut()
        }


        guestPresenter.guestSignIn()
        mVersionPresenter.setShowError(false)
        mVersionPresenter.setShowProgress(false)

        // A version already known to ConfigManager is offered at once, before the fresh check
        // started at 105 reports back through showVersion.
        if (ConfigManager.getInstance().hasNewVersion()) {
            showVersion(ConfigManager.getInstance().newVersion)
        }

        mVersionPresenter.execute()

        ConnectManager.start(
            this, Handler()
        )

        AdsHelper.preload(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Re-reads the login state so the user menu group matches it after returning to this
        // screen.
        updateNavigationHeader()

        RemoteConfigManager.refreshHosts(true)
    }

    override fun onResume() {
        super.onResume()
        Logger.logDebug("main onResume ")

        // When the flag is set, this shows the same restart dialog as the remote_host_changed
        // event, passing an empty payload that the handler never reads.
        if (RemoteConfigManager.takeRepairFlag()) {
            onRemoteConfigChanged("")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded; the result Intent is not passed on.
        ConnectManager.onActivityResult(requestCode, resultCode)
    }

    private fun setupNavigationMenu() {
        // A null tint list turns off the NavigationView's icon tinting, so menu icons keep their
        // own colors.
        findViewById<NavigationView>(R.id.leftNavigate).itemIconTintList = null
        // Each listener below comes from createMenuItemListener, so the drawer closes before the
        // item's action runs.
        findViewById<NavigationView>(R.id.leftNavigate).menu.findItem(R.id.actionGroup)
            .setOnMenuItemClickListener(
                createMenuItemListener { menuItem ->
                    MessageDialog.Builder(context, R.style.APP_Dialog_Message)
                        .setTitle(R.string.platform_group)
                        .setMessage(R.string.platform_group_message)
                        .setPositiveButton(R.string.text_confirm) { di, _ ->
                            AppNavigator.openTelegram(context)
                            di.dismiss()
                        }
                        .setNegativeButton(R.string.text_cancel) { di, _ -> di.dismiss() }
                        .create().show()
                }
            )

        findViewById<NavigationView>(R.id.leftNavigate).menu.findItem(R.id.actionStar)
            .setOnMenuItemClickListener(
                createMenuItemListener { menuItem ->
                    PlayStoreRater.rateApp(context)
                }
            )

        findViewById<NavigationView>(R.id.leftNavigate).menu.findItem(R.id.actionShare)
            .setOnMenuItemClickListener(
                createMenuItemListener { menuItem ->
                    AppNavigator.shareApp(context)
                }
            )

        findViewById<NavigationView>(R.id.leftNavigate).menu.findItem(R.id.actionSetting)
            .setOnMenuItemClickListener(
                createMenuItemListener { menuItem ->
                    AppNavigator.openSettings(context)
                }
            )

        findViewById<NavigationView>(R.id.leftNavigate).menu.findItem(R.id.actionHelp)
            .setOnMenuItemClickListener(
                createMenuItemListener { menuItem ->
                    AppNavigator.openSupport(context)
                }
            )

        updateNavigationHeader()
    }



    /**
     * The user group shows only while isLoggedIn is true, and the header text gets the version
     * name with a "V" prefix, for example "V2.3.1".
     */
    private fun updateNavigationHeader() {
        findViewById<NavigationView>(R.id.leftNavigate).menu.setGroupVisible(
            R.id.groupUser, isLoggedIn
        )
        findHeaderViewById<TextView>(R.id.text00)?.text =
            "V" + DeviceInfo.getVersionName()
    }

    /**
     * Returns null when the drawer has no header view at index 0, so callers use a safe call.
     */
    private fun <T : View> findHeaderViewById(@IdRes id: Int): T? {
        return getNavigationHeader()?.findViewById(id)
    }

    private fun getNavigationHeader(): View? {
        return findViewById<NavigationView>(R.id.leftNavigate).getHeaderView(0)
    }

    private fun createMenuItemListener(block: (MenuItem) -> Unit):
            MenuItem.OnMenuItemClickListener {
        return createMenuItemListener(block, true)
    }

    private fun createMenuItemListener(block: (MenuItem) -> Unit, closeDrawer: Boolean):
            MenuItem.OnMenuItemClickListener {
        // Returning true marks the click as consumed, so the menu does no further handling of it.
        return MenuItem.OnMenuItemClickListener { menuItem ->
            if (closeDrawer) {
                findViewById<DrawerLayout>(R.id.layoutDrawer).closeDrawer(Gravity.START)
            }
            block(menuItem)
            true
        }
    }

    override fun showVersion(version: Version?) {
        // Shows nothing when version is null or ConfigManager says not to notify.
        if (ConfigManager.getInstance().shouldNotifyVersion() && version != null) {
            UpdateDialogHelper.showUpdateDialog(this, version)
        }
    }

    @Subscribe(
        tags = [Tag("toggle_drawer")],
        thread = EventThread.MAIN_THREAD
    )
    fun onRequestedToggleDrawer(toggle: DrawerEvent.Toggle.DrawerState) {
        val drawerLayout = findViewById<DrawerLayout>(R.id.layoutDrawer)
        // Any state other than Open closes the drawer.
        if (toggle == DrawerEvent.Toggle.DrawerState.Open) {
            drawerLayout.openDrawer(Gravity.START)
        } else {
            drawerLayout.closeDrawer(Gravity.START)
        }
    }

    @Subscribe(
        tags = [Tag("application_running_state_changed")],
        thread = EventThread.MAIN_THREAD
    )
    fun onApplicationRunningStatusChanged(status: String) {
        // Only "0" and "1" trigger an action; any other status is just logged.
        when (status) {
            "0" -> prepare()
            "1" -> display()
            else -> {
                Logger.logDebug(status)
            }
        }
    }

    @Subscribe(
        tags = [Tag("remote_host_changed")],
        thread = EventThread.MAIN_THREAD
    )
    fun onRemoteConfigChanged(none: String) {
        // The dialog cannot be cancelled, so confirming, which dismisses it and restarts the app,
        // is the only way out; the event payload is ignored.
        MessageDialog.Builder(this, R.style.APP_Dialog_Message)
            .setMessage(R.string.dialog_remote_config_changed)
            .setCancelable(false)
            .setPositiveButton(R.string.text_confirm) { di, _ ->
                di.dismiss()
                AppNavigator.restartApp(this)
            }
            .show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_DOWN of the back key is consumed; its ACTION_UP and all other keys fall
            // through to super.
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                // On the first press this sets the flag, shows the exit toast and starts a
                // two-second timer whose completion clears the flag. Press at 0 s, then again at
                // 1.5 s, and the activity finishes about 0.5 s later; a press at 2.5 s counts as a
                // first press again.
                if (!exitPending) {
                    exitPending = true
                    exitTimer?.unsubscribe()
                    showMessageRes(R.string.toast_exit_msg)
                    exitTimer = Observable.timer(2, TimeUnit.SECONDS)
                        .subscribe(
                            {
                                // no op
                            },
                            {
                                it.printStackTrace()
                            },
                            {
                                exitPending = false
                            }
                        )
                } else {
                    Handler().postDelayed({ finish() }, 500)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

}
