/*
 * Hosts the main screen: a three-page ViewPager driven by a bottom navigation bar, and a left
 * drawer whose menu items open other screens and whose header shows the sign-in and VIP state.
 * Pages use a logical index (0 connect, 1 discover, 2 about), which toViewIndex mirrors to a pager
 * position in right-to-left layouts. onCreate registers the activity on RxBus before onInitView
 * injects the presenters, so bus handlers can run while the lateinit presenters are still unset.
 * Bus events for sign-in, VIP, traffic, ads, the drawer and remote hosts mostly end in
 * refreshUserUi or in running a presenter.
 */
package com.ixletro.app.vpn.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ixletro.app.AdmobProvider
import com.ixletro.app.AdsHelper
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.AccountStates
import com.ixletro.app.ConfigManager
import com.ixletro.app.CoinsRewardKey
import com.ixletro.app.CoinsRewardPresenter
import com.ixletro.app.DrawerEvent
import com.ixletro.app.GeneralConfigPresenter
import com.ixletro.app.GuestSignInPresenter
import com.ixletro.app.ImageLoader
import com.ixletro.app.Logger
import com.ixletro.app.prepare
import com.ixletro.app.display
import com.ixletro.app.MessageView
import com.ixletro.app.ProfileView
import com.ixletro.app.R as AppR
import com.ixletro.app.UpdateTrafficPresenter
import com.ixletro.app.VersionPresenter
import com.ixletro.app.VersionView
import com.ixletro.app.VipPresenter
import rx.Observable
import rx.Subscription
import rx.functions.Action0
import com.ixletro.app.common.widget.NoScrollViewPager
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.RemoteConfigManager
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.general.Version
import com.ixletro.app.presentation.bean.user.TransactionRecord
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.PlayStoreRater
import com.ixletro.app.vpn.ui.LineDialogHelper
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.ui.ParentFragment
import com.ixletro.app.vpn.utils.FcmTokenManager
import com.ixletro.app.vpn.utils.UpdateDialogHelper
import com.ixletro.app.vpn.utils.VpnNavigator
import com.ixletro.app.vpn.widget.dialog.GiftConsumeDialog
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class MainActivity : ParentActivity(), VersionView, MessageView, ProfileView {
    @Inject
    lateinit var vipPresenter: VipPresenter

    @Inject
    lateinit var configPresenter: GeneralConfigPresenter

    @Inject
    lateinit var trafficUpdatePresenter: UpdateTrafficPresenter

    @Inject
    lateinit var guestPresenter: GuestSignInPresenter

    @Inject
    lateinit var rewardPresenter: CoinsRewardPresenter

    @Inject
    lateinit var versionPresenter: VersionPresenter
    /**
     * Created in onCreate, so it exists before any bus event arrives, unlike the injected
     * presenters.
     */
    private lateinit var firebaseMessageHelper: FcmTokenManager
    /**
     * Set on the main thread and cleared from the Observable.timer callback, which RxJava runs on
     * its computation scheduler by default, hence volatile.
     */
    @Volatile
    private var exitPending = false
    /**
     * Held so that a new first press and onDestroy can cancel a running exit window.
     */
    private var exitTimer: Subscription? = null

    /**
     * Created lazily by findViewCached; it maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Keyed by pager position, not by logical index; filled by pagerAdapter.getItem and read by
     * onKeyDown.
     */
    private val fragments = SparseArray<ParentFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.activity_main_new)
        // Registering here, before injection in onInitView, is why several handlers check
        // isInitialized or catch exceptions.
        RxBus.get().register(this)
        firebaseMessageHelper = FcmTokenManager(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The "index" extra is a logical page index, so selectPage mirrors it for right-to-left
        // layouts.
        if (intent == null || !intent.hasExtra("index")) return
        selectPage(intent.getIntExtra("index", 0))
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        setupViews()
        // Views are set up first because setupViews and refreshUserUi use no injected presenter;
        // everything below this line needs the injected fields.
        AppComponentImpl.builder().setDependencies(appComponent).build().inject(this)
        vipPresenter.setView(this)
        rewardPresenter.setView(this)
        versionPresenter.setView(this)
        configPresenter.execute()
        versionPresenter.setShowError(false)
        versionPresenter.setShowProgress(false)
        // A cached newer version is offered at once, and versionPresenter.execute then checks
        // again with its error and progress UI turned off.
        if (ConfigManager.getInstance().hasNewVersion()) {
            showVersion(ConfigManager.getInstance().newVersion)
        }
        versionPresenter.execute()
        ConnectManager.start(this, Handler())
        // Runs after injection because requestUpdateTraffic uses trafficUpdatePresenter; the empty
        // string only fills the bus handler's unused parameter.
        requestUpdateTraffic("")
        AdsHelper.preload(this)
    }

    override fun onRestart() {
        super.onRestart()
        requestUpdateTraffic("")
        refreshUserUi()
        // Coming back from another activity refreshes traffic, the drawer header and the remote
        // hosts.
        RemoteConfigManager.refreshHosts(true)
    }

    override fun onResume() {
        super.onResume()
        Logger.logDebug("main onResume ")
        // The empty argument only fills the handler's unused parameter; the handler shows the
        // restart dialog.
        if (RemoteConfigManager.takeRepairFlag()) {
            onRemoteConfigChanged("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (findViewCached<View>(AppR.id.viewPager) as NoScrollViewPager).removeOnPageChangeListener(
            pageChangeListener
        )
        (findViewCached<View>(AppR.id.layoutDrawer) as DrawerLayout).removeDrawerListener(
            drawerListener
        )
        // Stops connection requests and the pending exit timer, then unregisters from RxBus so no
        // handler runs on a destroyed activity.
        ConnectManager.stopRequests()
        exitTimer?.unsubscribe()
        RxBus.get().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to ConnectManager, which needs it for the flows it starts from
        // this activity.
        ConnectManager.onActivityResult(requestCode, resultCode)
    }

    private fun setupViews() {
        (findViewCached<View>(AppR.id.viewPager) as NoScrollViewPager).offscreenPageLimit = 3
        (findViewCached<View>(AppR.id.viewPager) as NoScrollViewPager).adapter = pagerAdapter
        (findViewCached<View>(AppR.id.viewPager) as NoScrollViewPager).addOnPageChangeListener(
            pageChangeListener
        )
        (findViewCached<View>(AppR.id.viewPager) as NoScrollViewPager).scrollable =
            isRtl.not()
        // Selects the connect page; in right-to-left layouts this puts the pager on position 2.
        selectPage(0)
        (findViewCached<View>(AppR.id.bottomNavigate) as BottomNavigationView).selectedItemId =
            AppR.id.actionConnect
        (pagerAdapter.getItem(toViewIndex(0)) as ParentFragment).show2()
        (findViewCached<View>(AppR.id.bottomNavigate) as BottomNavigationView).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Each bottom item maps to a logical index; returning false for other ids leaves
                // the selection unchanged.
                AppR.id.actionConnect -> selectPage(0)
                AppR.id.actionDiscover -> selectPage(1)
                AppR.id.actionAbout -> selectPage(2)
                else -> return@setOnNavigationItemSelectedListener false
            }
            true
        }
        (findViewCached<View>(AppR.id.layoutDrawer) as DrawerLayout).addDrawerListener(
            drawerListener
        )
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).itemIconTintList = null
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionConnectUsed).onMenuItemClickListener =
            createMenuClick { AppNavigator.openTrafficManager(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionSign).onMenuItemClickListener =
            createMenuClick { AppNavigator.openCoinsSign(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionCoins).onMenuItemClickListener =
            createMenuClick { AppNavigator.openCoins(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionVip).onMenuItemClickListener =
            createMenuClick { AppNavigator.openVip(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionGroup).onMenuItemClickListener =
            createMenuClick {
                MessageDialog.Builder(self, AppR.style.APP_Dialog_Message)
                    .setTitle(AppR.string.platform_group)
                    .setMessage(AppR.string.platform_group_message)
                    .setPositiveButton(AppR.string.text_confirm) { di, _ ->
                        AppNavigator.openTelegram(self)
                        di.dismiss()
                    }
                    .setNegativeButton(AppR.string.text_cancel, DismissClickListener)
                    .create()
                    .show()
            }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionStar).onMenuItemClickListener =
            createMenuClick { PlayStoreRater.rateApp(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionShare).onMenuItemClickListener =
            createMenuClick { AppNavigator.shareApp(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionSetting).onMenuItemClickListener =
            createMenuClick { AppNavigator.openSettings(self) }
        // 左侧菜单
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionOrder).onMenuItemClickListener =
            createMenuClick { AppNavigator.openOrderList(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionGift).onMenuItemClickListener =
            createMenuClick { AppNavigator.openGiftList(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionTicket).onMenuItemClickListener =
            createMenuClick { AppNavigator.openTicketList(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionConsume).onMenuItemClickListener =
            createMenuClick { GiftConsumeDialog(self).show() }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionHelp).onMenuItemClickListener =
            createMenuClick { AppNavigator.openSupport(self) }
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .findItem(AppR.id.actionAbout).onMenuItemClickListener =
            createMenuClick { (findViewCached<View>(AppR.id.bottomNavigate) as BottomNavigationView).selectedItemId = AppR.id.actionAbout }
        // Opens sign-in when no one is signed in, otherwise the user info screen.
        getNavHeader()?.setOnClickListener { _ ->
            if (isLoggedIn.not()) {
                AppNavigator.openSignInNoType(self)
            } else {
                AppNavigator.openUserInfo(self)
            }
        }
        // The header's VIP button opens the VIP screen; refreshUserUi decides whether it is
        // visible.
        findHeaderViewById<View>(AppR.id.btnVip)?.setOnClickListener { AppNavigator.openVip(self) }
        refreshUserUi()
    }


    /**
     * Rtl 时 与 Ltr 相反
     *
     * @param index
     * @return
     */
    private fun toViewIndex(index: Int): Int {
        // Mirrors the index across the three pages: 0→2, 1→1, 2→0. The mapping is its own inverse,
        // so the same function converts view positions back to logical indexes.
        return if (isRtl) {
            abs(2 - index)
        } else {
            index
        }
    }

    /**
     * Takes a logical index; only the about page (2) gets the light status bar colour, and the
     * others pass 0.
     */
    private fun selectPage(index: Int) {
        (findViewCached<View>(AppR.id.viewPager) as NoScrollViewPager).currentItem =
            toViewIndex(index)
        setStatusBarColor2(if (index == 2) statusBarLightColor else 0)
    }

    /**
     * Rebuilds the drawer from UserManager: the user menu group shows only when signed in, and the
     * header switches between the signed-in and signed-out groups.
     */
    private fun refreshUserUi() {
        (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).menu
            .setGroupVisible(AppR.id.groupUser, isLoggedIn)
        if (isLoggedIn) {
            findHeaderViewById<Group>(AppR.id.groupSigned)?.visibility = View.VISIBLE
            findHeaderViewById<Group>(AppR.id.groupSign)?.visibility = View.GONE
            findHeaderViewById<TextView>(AppR.id.textName)?.text =
                UserManager.obtainInstance().nickname
            findHeaderViewById<TextView>(AppR.id.textLevel)?.text =
                UserManager.obtainInstance().vipName
            // The VIP button is hidden while VIP is active or when RemoteConfig turns the VIP plan
            // off; it shows only for a signed-in user without active VIP while the plan is on.
            findHeaderViewById<View>(AppR.id.btnVip)?.visibility =
                if (UserManager.obtainInstance()
                        .isVipActive() || RemoteConfig.getInstance().isVipPlanEnabled().not()
                ) View.GONE else View.VISIBLE
            findHeaderViewById<ImageView>(AppR.id.imageLevel)?.setImageResource(
                LineDialogHelper.getVipBadgeRes(
                    UserManager.obtainInstance().vipId
                )
            )
            // Avatar loading is skipped once the activity is finishing or destroyed, because this
            // method is also reached from bus events and presenter callbacks.
            if (!isFinishing && !isDestroyed) {
                ImageLoader.loadUserAvatar(self, findHeaderViewById<ImageView>(AppR.id.imageAvatar))
            }
        } else {
            // Signed-out users get the default avatar and no VIP button.
            findHeaderViewById<View>(AppR.id.btnVip)?.visibility = View.GONE
            findHeaderViewById<Group>(AppR.id.groupSigned)?.visibility = View.GONE
            findHeaderViewById<Group>(AppR.id.groupSign)?.visibility = View.VISIBLE
            findHeaderViewById<ImageView>(AppR.id.imageAvatar)?.setImageResource(
                AppR.drawable.draw_loading_avatar_default
            )
        }
    }

    /**
     * Returns null when the navigation view has no header; every caller uses ?. so a missing
     * header or view is skipped.
     */
    private fun <T : View> findHeaderViewById(id: Int): T? {
        return getNavHeader()?.findViewById(id)
    }

    private fun getNavHeader(): View? {
        return (findViewCached<View>(AppR.id.leftNavigate) as NavigationView).getHeaderView(0)
    }

    /**
     * Refreshes the header's level and expiry text each time the drawer opens, on top of what
     * refreshUserUi sets.
     */
    private val drawerListener: DrawerLayout.SimpleDrawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            val textOverDate = findHeaderViewById<TextView>(AppR.id.textOverDate)
            val textLevel = findHeaderViewById<TextView>(AppR.id.textLevel)
            // When isUpgradeEligible is false, the header shows the trial label and expiry if a
            // trial is active, otherwise an empty level.
            if (UserManager.obtainInstance().isUpgradeEligible.not()) {
                if (UserManager.obtainInstance().isVipTrialActive()) {
                    textOverDate?.visibility = View.VISIBLE
                    textLevel?.text = getString(AppR.string.user_vip_trial)
                    // The expiry date is now plus the remaining trial seconds; 86400 remaining
                    // seconds shows the date one day from now.
                    val calendar = Calendar.getInstance()
                    calendar.add(
                        Calendar.SECOND,
                        UserManager.obtainInstance().getVipTrialRemainingSeconds().toInt()
                    )
                    textOverDate?.text = getString(
                        AppR.string.user_vip_duration_format,
                        LineDialogHelper.formatDate(calendar.time)
                    )
                } else {
                    textOverDate?.visibility = View.GONE
                    textLevel?.text = ""
                }
                findHeaderViewById<ImageView>(AppR.id.imageAvatar)?.setImageResource(
                    AppR.drawable.draw_loading_avatar_default
                )
            } else {
                // Eligible users see their VIP name and no expiry line.
                textOverDate?.visibility = View.GONE
                textLevel?.text = UserManager.obtainInstance().vipName
            }
        }
    }

    /**
     * Every drawer item built through here closes the drawer before running its action.
     */
    private fun createMenuClick(
        block: (item: MenuItem) -> Unit
    ): MenuItem.OnMenuItemClickListener {
        return wrapMenuClick(block, true)
    }

    private fun wrapMenuClick(
        block: (item: MenuItem) -> Unit,
        closeDrawer: Boolean
    ): MenuItem.OnMenuItemClickListener {
        // Returning true marks the click as handled, so the menu does nothing more with it.
        return MenuItem.OnMenuItemClickListener { item ->
            if (closeDrawer) {
                (findViewCached<View>(AppR.id.layoutDrawer) as DrawerLayout).closeDrawer(GravityCompat.START)
            }
            block.invoke(item)
            true
        }
    }

    /**
     * Also called directly from onInitView and onRestart, besides the "request_update_traffic" bus
     * tag.
     */
    @Subscribe(tags = [Tag("request_update_traffic")], thread = EventThread.MAIN_THREAD)
    fun requestUpdateTraffic(msg: String) {
        // The catch also covers a bus event that arrives before injection, when reading the
        // lateinit presenter throws.
        try {
            if (UserManager.obtainInstance().isUpgradeEligible) {
                trafficUpdatePresenter.execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A finished transaction can change coins or VIP, so the drawer header is rebuilt.
     */
    override fun showTransaction(record: TransactionRecord) {
        refreshUserUi()
    }

    override fun showMessageText(s: String) {
        showMessage(getString(AppR.string.coins_reward_click_format, s))
    }

    /**
     * Shown only when ConfigManager allows a version notice and a version is present; both the
     * cached and the fetched version pass through here.
     */
    override fun showVersion(version: Version?) {
        if (ConfigManager.getInstance().shouldNotifyVersion() && version != null) {
            UpdateDialogHelper.showUpdateDialog(this, version)
        }
    }

    /**
     * Any change of sign-in state drops the current connection and rebuilds the drawer before the
     * per-status work.
     */
    @Subscribe(tags = [Tag("sign_in_status_changed")], thread = EventThread.MAIN_THREAD)
    fun onSignStatusChanged(status: AccountStates.Status.UserType) {
        ConnectManager.clearConnection()
        refreshUserUi()
        when (status) {
            // None starts a guest sign-in; the isInitialized checks cover events that arrive
            // before injection.
            AccountStates.Status.UserType.None -> {
                if (::guestPresenter.isInitialized) {
                    guestPresenter.guestSignIn()
                }
                if (::firebaseMessageHelper.isInitialized) {
                    firebaseMessageHelper.observeTokenOrClear()
                }
            }
            AccountStates.Status.UserType.Error -> {
                // An error state sends the user to the sign-in screen.
                AppNavigator.openSignInNoType(self)
                if (::firebaseMessageHelper.isInitialized) {
                    firebaseMessageHelper.observeTokenOrClear()
                }
            }
            AccountStates.Status.UserType.User -> {
                firebaseMessageHelper.observeToken()
            }
            else -> {
                Logger.logDebug("")
            }
        }
        // Runs for every status, after the branch above.
        VpnNavigator.checkContext(this)
    }

    @Subscribe(tags = [Tag("vip_over")], thread = EventThread.MAIN_THREAD)
    fun onVipOver(s: String): Unit? = refreshVipStatus()

    /**
     * Returns null when nobody is signed in or the presenter is not injected yet; otherwise it
     * asks vipPresenter to refresh with false.
     */
    private fun refreshVipStatus(): Unit? {
        // Shared by the "vip_over", "vip_changed" and "gift_consumed" tags, so each of them
        // refreshes VIP status the same way.
        return if (isLoggedIn && ::vipPresenter.isInitialized) {
            vipPresenter.execute(false)
        } else null
    }

    @Subscribe(tags = [Tag("vip_changed")], thread = EventThread.MAIN_THREAD)
    fun onVipChanged(s: String): Unit? = refreshVipStatus()

    @Subscribe(tags = [Tag("gift_consumed")], thread = EventThread.MAIN_THREAD)
    fun onGiftConsumed(s: String): Unit? = refreshVipStatus()

    @Subscribe(tags = [Tag("toggle_drawer")], thread = EventThread.MAIN_THREAD)
    fun onRequestedToggleDrawer(toggle: DrawerEvent.Toggle.DrawerState) {
        (findViewCached<View>(AppR.id.layoutDrawer) as DrawerLayout).also {
            // Compared by identity; any state other than Open closes the drawer.
            if (toggle === DrawerEvent.Toggle.DrawerState.Open) {
                it.openDrawer(GravityCompat.START)
            } else {
                it.closeDrawer(GravityCompat.START)
            }
        }
    }

    @Subscribe(tags = [Tag("application_running_state_changed")], thread = EventThread.MAIN_THREAD)
    fun onApplicationRunningStatusChanged(status: String) {
        // Only "0" and "1" trigger an action; any other value is logged.
        when (status) {
            "0" -> {
                prepare()
            }
            "1" -> {
                display()
            }
            else -> {
                Logger.logDebug(status)
            }
        }
    }

    @Subscribe(tags = [Tag("ads_clicked")], thread = EventThread.MAIN_THREAD)
    fun onAdsClickedConfirm(ads: AdmobProvider.Event) {
        // A reward request is sent and the ad counter raised only when interstitials are allowed
        // and the user is upgrade eligible; otherwise the click is ignored.
        if (ConfigManager.getInstance().shouldShowInterstitial()
            && UserManager.obtainInstance().isUpgradeEligible
        ) {
            // The per-click reward is capped by the limit RemoteConfig gives for ad clicks.
            rewardPresenter.execute(
                CoinsRewardKey(
                    CoinsRewardKey.RewardTaskType.AdsClick,
                    RemoteConfig.getInstance().getAdsClickRewardLimit()
                )
            )
            ConfigManager.getInstance().incrementAdCount()
        }
    }


    @Subscribe(tags = [Tag("remote_host_changed")], thread = EventThread.MAIN_THREAD)
    fun onRemoteConfigChanged(none: String) {
        // The dialog cannot be cancelled, so confirming, which restarts the app, is the only way
        // out.
        MessageDialog.Builder(this, AppR.style.APP_Dialog_Message)
            .setMessage(AppR.string.dialog_remote_config_changed)
            .setCancelable(false)
            .setPositiveButton(
                AppR.string.text_confirm
            ) { di, _ ->
                di.dismiss()
                AppNavigator.restartApp(this)
            }
            .show()
    }


    /**
     * Intercepts only the back key's down action; other keys and the up action go to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                try {
                    // An immersive toolbar on the current page's fragment swallows back; a missing
                    // fragment makes this throw, and the catch falls through to the exit logic.
                    if (fragments.get((findViewCached<View>(AppR.id.viewPager) as NoScrollViewPager).currentItem).isToolbarImmersive) {
                        return true
                    }
                } catch (e: Exception) {
                }
                // Exit needs two presses. The first shows a toast and sets exitPending, which the
                // Action0 callback clears again; 2 seconds are passed to Observable.timer.
                if (exitPending.not()) {
                    exitPending = true
                    exitTimer?.unsubscribe()
                    showMessageRes(AppR.string.toast_exit_msg)
                    exitTimer = Observable.timer(2, TimeUnit.SECONDS).subscribe(
                        ToastDismissListener,
                        ErrorLogAction,
                        Action0 { exitPending = false }
                    )
                } else {
                    // A second press inside the window finishes the activity after 500 ms; the
                    // handler is not cancelled if the activity goes away first.
                    Handler().postDelayed({
                        finish()
                    }, 500)
                }
                // Both presses are consumed, so the superclass never sees back here.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Looks a view up once and caches it; a null result is cached too, but it is looked up again
     * on the next call because null counts as a miss.
     */
    fun <T : View?> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id] as T?
        if (view == null) {
            view = findViewById<View>(id) as T
            viewCache!![id] = view
        }
        return view
    }

    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener =
        (object : ViewPager.SimpleOnPageChangeListener() {
            // position is a pager position; toViewIndex turns it back into the bottom menu item
            // index. In a right-to-left layout, position 0 checks menu item 2.
            override fun onPageSelected(position: Int) {
                val bottomNavigationView =
                    findViewCached<View>(AppR.id.bottomNavigate) as BottomNavigationView?
                val menu = bottomNavigationView!!.menu
                val index = menu.getItem(toViewIndex(position))
                index.isChecked = true
                val count = pagerAdapter.count
                // Calls show2 on the selected page's fragment and hide on the others; getItem here
                // can also create fragments that were not built yet.
                for (i in 0 until count) {
                    val fragment = pagerAdapter.getItem(i) as ParentFragment
                    if (i == position) {
                        fragment.show2()
                    } else {
                        fragment.hide()
                    }
                }
            }
        })
    /**
     * Fragments come from the fragments SparseArray rather than the adapter; only the resumed page
     * is kept at RESUMED.
     */
    private val pagerAdapter: FragmentStatePagerAdapter = object : FragmentStatePagerAdapter(
        supportFragmentManager,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getItem(i: Int): Fragment {
            // A fragment is created on first use or when the cached one is detached.
            if (fragments[i] == null || fragments[i].isDetached) {
                // In right-to-left layouts the pages are reversed: position 0 is about and 2 is
                // connect, which matches toViewIndex.
                if (isRtl) {
                    fragments.put(
                        i, when (i) {
                            0 -> AboutFragment.newInstance()
                            1 -> MainDiscoverFragment.newInstance()
                            else -> MainConnectFragment2.newInstance()
                        }
                    )
                } else {
                    fragments.put(
                        i, when (i) {
                            1 -> MainDiscoverFragment.newInstance()
                            2 -> AboutFragment.newInstance()
                            else -> MainConnectFragment2.newInstance()
                        }
                    )
                }
            }
            return fragments[i]
        }

        override fun getCount(): Int {
            return 3
        }

        // No adapter state is saved, so after recreation the pages come from getItem again.
        override fun saveState(): Parcelable? {
            return null
        }
    }

    /**
     * Both immersive switches are turned on for this activity.
     */
    override fun isImmersiveEnabled(): Boolean
        = true
    override fun isToolbarImmersive(): Boolean
        = true

    companion object
}
