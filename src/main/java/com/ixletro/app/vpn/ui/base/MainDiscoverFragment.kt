/*
 * Builds a discover screen with a banner carousel, shortcuts that open apps or their web pages, an
 * optional connect-code section and a list of daily reward tasks. onViewCreated wires the views,
 * injects four presenters, gives the banner and task presenters inline view objects and starts
 * both loads. The banner's last load state is kept in bannerState, so resume and display reload it
 * only after an empty result, while the task list is only redrawn so its counts follow user and
 * config state. Task rows route clicks to sign-in, invite, reward ads or the coins screen, and
 * coin rewards come back through showMessageText.
 */
package com.ixletro.app.vpn.ui.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import rx.functions.Action1 as Action
import rx.functions.Action0
import com.ixletro.app.AdManager
import com.ixletro.app.AllView
import com.ixletro.app.CoinsRewardKey
import com.ixletro.app.CoinsRewardPresenter
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.ConfigManager
import com.ixletro.app.Profile
import com.ixletro.app.DaggerFragmentComponent
import com.ixletro.app.DeviceInfo
import com.ixletro.app.displayNative
import com.ixletro.app.resume
import com.ixletro.app.pause
import com.ixletro.app.destroy
import com.ixletro.app.DividerDecoration
import com.ixletro.app.EmptyBaseView
import com.ixletro.app.GeneralBannerPresenter
import com.ixletro.app.Logger
import com.ixletro.app.MessageView
import com.ixletro.app.R
import com.ixletro.app.RequestCodePresenter
import com.ixletro.app.TaskListPresenter
import com.ixletro.app.TicketListAdapter
import com.ixletro.app.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.general.Tag2
import com.ixletro.app.presentation.bean.user.PurchaseRecord
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentFragment
import com.ixletro.app.vpn.widget.BannerView
import kotlinx.android.synthetic.main.fragment_main_discover.*
import kotlinx.android.synthetic.main.item_discover_task.view.*
import java.util.Objects
import javax.inject.Inject

/**
 * The fragment is handed to codePresenter and rewardPresenter via setView(this), so showAll and
 * showMessageText are its AllView and MessageView callbacks.
 */
class MainDiscoverFragment : ParentFragment(), View.OnClickListener, AllView, MessageView {

    /**
     * Each presenter is lateinit and only set by the inject call in onViewCreated; reading one
     * before that throws.
     */
    @Inject lateinit var bannerPresenter: GeneralBannerPresenter
    @Inject lateinit var taskPresenter: TaskListPresenter
    @Inject lateinit var codePresenter: RequestCodePresenter
    @Inject lateinit var rewardPresenter: CoinsRewardPresenter

    private var adapter: TaskAdapter? = null
    /**
     * Recorded by the banner view object: 0 before any load, 1 loading, 2 error, 3 empty;
     * refreshBanner acts only on 3.
     */
    private var bannerState: Int = 0

    /**
     * Set in onAttach only when the context is an Activity and cleared in onDetach, so callers
     * must expect null outside that span.
     */
    var attachedActivity: Activity? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerTask.layoutManager = LinearLayoutManagerWrapper(context)
        recyclerTask.addItemDecoration(DividerDecoration(context!!.resources.getDimensionPixelOffset(R.dimen.size_10)))

        adapter = TaskAdapter(context!!)
        recyclerTask.adapter = adapter

        // A banner tap opens the banner's hint as a URL and logs the banner's name.
        bannerView.setOnItemClickListener(object : BannerView.OnItemClickListener{
            override fun onItemClick(position: Int, banner: Tag2) {
                AppNavigator.openUrl(context, banner.hint)
                AnalyticsTracker.getInstance().trackEvent("action_banner", "value", banner.name)
            }
        })

        layoutSearch.setOnClickListener(this)
        imageYoutube.setOnClickListener(this)
        imageFacebook.setOnClickListener(this)
        imageInstagram.setOnClickListener(this)
        imageTwitter.setOnClickListener(this)
        // Visibility is decided once per view creation from remote config and is not re-checked on
        // resume.
        layoutCode.visibility = if (RemoteConfig.getInstance().isConnectCodeEnabled()) View.VISIBLE else View.GONE

        textPCRemark.text = context?.getString(R.string.connect_to_pc_code_remark, RemoteConfig.getInstance().getConnectCodeValue())

        btnCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The code request and the help page open on the same click; the page does not
                // wait for the request to finish.
                codePresenter.execute()
                AppNavigator.openWebPage(context, RemoteConfig.getInstance().getSubUrl(), context?.getString(R.string.connect_to_pc_code_help), true)
            }
        })

        btnCodeHelp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // orDefault falls back to the built-in help address when remote config gives no
                // value.
                AppNavigator.openWebPage(context, CollectionUtils2.orDefault(RemoteConfig.getInstance().getConnectCodeExtra(), "https://support.vpnapp.example/windowsHelpV2ray"), context?.getString(R.string.connect_to_pc_code_help), true)
            }
        })

        // Must run before the setView and execute calls below; the click listeners above touch
        // presenters only when tapped, so they can be set first.
        DaggerFragmentComponent.builder().appComponent(appComponent).build().inject(this)
        codePresenter.setView(this)
        rewardPresenter.setView(this)

        // This view stores state codes instead of drawing them; only a banner list is pushed into
        // bannerView.
        bannerPresenter.setView(object: EmptyBaseView(){
            override fun showStateLoading() {
                bannerState = 1
            }
            override fun showStateError() {
                bannerState = 2
            }
            override fun showStateEmpty() {
                bannerState = 3
            }
            override fun showBanners(list: List<Tag2>) {
                bannerView.setBannerList(list)
            }
        })
        // Loading shows the spinner and hides the error view; onLoadFinished hides only the
        // spinner.
        taskPresenter.setView(object: TicketListAdapter(){
            override fun showStateLoading() {
                taskLoading.visibility = View.VISIBLE
                taskError.visibility = View.GONE
            }
            override fun onLoadFinished() {
                taskLoading.visibility = View.GONE
            }
            override fun showStateEmpty() {
                // The error view appears only if the adapter is empty, so an earlier list stays
                // visible when a reload comes back empty.
                if (adapter?.items!!.size > 0) {
                    taskError.visibility = View.GONE
                } else {
                    taskError.visibility = View.VISIBLE
                    // Tapping the error view retries the load; setting the listener again replaces
                    // the old one.
                    taskError.setOnClickListener {
                        taskPresenter.execute()
                    }
                }
            }
            override fun showPurchaseRecords(list: List<PurchaseRecord>) {
                // Each result replaces the whole list rather than appending to it.
                adapter!!.clearItems()
                adapter!!.addItems(list, false)
            }})

        // Both loads start as soon as the views and presenter views are bound.
        bannerPresenter.execute()
        taskPresenter.execute()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            attachedActivity = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume redraws task counts and reloads the banner only if its last load was empty.
        refreshTaskList()
        refreshBanner()
        resume()

        cancelAds()
    }
    override fun onStop() {
        super.onStop()

        pause()
        cancelAds()
    }
    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }
    override fun onFirstDisplay() {
        super.onFirstDisplay()
        displayNative()
    }
    override fun onDisplay() {
        super.onDisplay()
        // Showing the page repeats the same refresh as onResume.
        refreshTaskList()
        refreshBanner()
    }
    override fun onReDisplay() {
        super.onReDisplay()
        // onReDisplay and onHide pair resume() and pause() the same way onResume and onStop do.
        resume()
    }

    override fun onHide() {
        super.onHide()
        pause()
    }
    // reload the banner when the last load came back empty
    private fun refreshBanner() {
        if (bannerState == 3) {
            bannerPresenter.execute()
        }
    }
    /**
     * No reload happens here: notifyDataSetChanged re-runs bind, which recomputes counts from
     * UserManager and ConfigManager, and only for upgrade-eligible users.
     */
    private fun refreshTaskList() {
        if (UserManager.obtainInstance().isUpgradeEligible) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Installed with a deep link: opens the link, and a failed start is only printed. Installed
     * without one: starts the package's launch intent. Not installed: opens homePage with name as
     * the title.
     */
    private fun openApp(packName: String, deepLink: String?, homePage: String, name: String) {
        if (DeviceInfo.isPackageInstalled(Objects.requireNonNull(context), packName)) {
            if (!CollectionUtils2.isEmpty(deepLink)) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val intent = context!!.packageManager.getLaunchIntentForPackage(packName)
                context!!.startActivity(intent)
            }
        } else {
            AppNavigator.openWebPage(context!!, homePage, name)
        }
    }

    /**
     * After the toast the lucky-reward counter goes up and the list is redrawn, so a watch-ads row
     * with target 5 moves from 2/5 to 3/5.
     */
    override fun showMessageText(coins: String) {
        showToast(getString(R.string.coins_reward_format, coins))
        ConfigManager.getInstance().incrementLuckyRewardTimes()
        adapter?.notifyDataSetChanged()

        AnalyticsTracker.getInstance().trackEvent("click_ads_reward_task", "status", "success", "value", coins)
    }
    override fun showAll(code: Profile?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The profile data is Base64-decoded without padding and copied as UTF-8 text; a null
        // profile or null data falls back to an empty input.
        val clip = ClipData.newPlainText("Label", Base64.decode(code?.data ?: "", Base64.NO_PADDING).toString(Charsets.UTF_8))
        clipboard.setPrimaryClip(clip)

        // The confirm action has an empty body, so tapping it only dismisses the snackbar.
        Snackbar.make(container, R.string.connect_to_pc_code_get, 10000).setAction(R.string.text_confirm) { }.show()

        AnalyticsTracker.getInstance().logEvent("action_connect_code")
    }

    /**
     * Runs on both resume and stop, so pending ad listeners are notified each time the page comes
     * or goes.
     */
    private fun cancelAds() {
        AdManager.notifyListener()
        Logger.logDebug("cancel ads force")
    }


    /**
     * Each shortcut sets its analytics name; an unmatched id still logs the event with an empty
     * name.
     */
    override fun onClick(v: View) {
        var name = ""
        when (v.id) {
            R.id.layoutSearch -> {
                // Search skips the installed-app check and always opens the web page.
                AppNavigator.openWebPage(Objects.requireNonNull(context), "https://www.google.com.hk", "Google")
                name = "googleSearch"
            }
            R.id.imageYoutube -> {
                openApp("com.google.android.youtube", null, "https://m.youtube.com/", "Youtube")
                name = "youtube"
            }
            R.id.imageFacebook -> {
                openApp("com.facebook.katana", "fb://page/id_here", "https://m.facebook.com/", "Facebook")
                name = "facebook"
            }
            R.id.imageInstagram -> {
                openApp("com.instagram.android", null, "https://www.instagram.com/", "Instagram")
                name = "instagram"
            }
            R.id.imageTwitter -> {
                openApp("com.twitter.android", null, "https://mobile.twitter.com/", "Twitter")
                name = "twitter"
            }
            else -> {}
        }

        AnalyticsTracker.getInstance().trackEvent("click_discover_app", "name", name)
    }

    /**
     * Inner classes, so holders can reach the fragment's presenters, getString and requireLogin.
     */
    inner class TaskAdapter(context: Context) : AdapterPlus<PurchaseRecord>(context) {
        override fun createViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<PurchaseRecord> {
            return TaskViewHolder(createView(R.layout.item_discover_task, parent))
        }
        inner class TaskViewHolder(itemView: View) : BaseViewHolder<PurchaseRecord>(itemView) {

            init {
                // The whole row takes the click; onActionClick drops it when the button is
                // disabled.
                itemView.setOnClickListener { onActionClick() }
            }

            /**
             * Tasks other than sign-in and watch-ads always report zero completions.
             */
            private fun getCompletedCount(): Int {
                return when (itemObject.status) {
                    // sign-in task
                    101 -> {
                        if (UserManager.obtainInstance().isSessionStartToday()) 1 else 0
                    }
                    // watch-ads task
                    111 -> {
                        ConfigManager.getInstance().getDailyLuckyRewardTimes()
                    }
                    else -> {
                        0
                    }
                }
            }
            override fun bind(position: Int, task: PurchaseRecord) {

                // Title, description and button label come from goodsImage, tradeNo and payTime as
                // they stand; an empty payTime falls back to the default label.
                itemView.textTitle.text = task.goodsImage
                itemView.textDesc.text = task.tradeNo

                itemView.btnDone.isEnabled = !isTaskDone()
                itemView.btnDone.text = if (isTaskDone()) getString(R.string.user_task_done) else CollectionUtils2.orDefault(task.payTime, getString(R.string.user_task_do))
                // A totalFee of 0 or less means no limit and shows ∞; totalFee 3 with 1 completion
                // shows 1/3.
                itemView.textCount.text = if (task.totalFee > 0) "${getCompletedCount()}/${task.totalFee}" else "∞"
            }
            private fun isTaskDone(): Boolean {
                // Done needs a positive target reached: sign-in with totalFee 1 and a session
                // started today gives 1 >= 1, done; totalFee 0 is never done.
                return 1 <= itemObject.totalFee && getCompletedCount() >= itemObject.totalFee
            }
            private fun onActionClick() {
                // The enabled flag was set from isTaskDone at the last bind, so tasks finished
                // since then still accept taps until the next redraw.
                if (itemView.btnDone.isEnabled.not()) {
                    return
                }
                when (itemObject.status) {
                    // sign-in task
                    101 -> {
                        // Navigation runs inside the action given to requireLogin, while the
                        // analytics event below is logged on every tap.
                        requireLogin(object : Action<Any?> {
                            override fun call(t: Any?) {
                                AppNavigator.openCoinsSign(context2)
                            }
                        })
                        AnalyticsTracker.getInstance().trackEvent("click_daily_task", "type", "sign")
                    }
                    // invite-friends task
                    102 -> {
                        // Unlike the other tasks, invite opens without going through requireLogin.
                        AppNavigator.openInvite(context2)
                        AnalyticsTracker.getInstance().trackEvent("click_daily_task", "type", "invite")
                    }
                    // watch-ads task
                    111 -> {
                        requireLogin(object : Action<Any?> {
                            override fun call(t: Any?) {
                                // Nothing happens when the fragment has no activity.
                                activity?.let {
                                    // A null result from showRewardAd skips the whole chain
                                    // through the safe calls; the loading indicator is hidden on
                                    // termination and on each emission.
                                    AdManager.showRewardAd(it)?.doOnTerminate(object : Action0 {
                                        override fun call() {
                                            hideLoading()
                                        }
                                    })?.doOnNext(object : Action<Any?> {
                                        override fun call(t: Any?) {
                                            hideLoading2()
                                        }

                                    })?.subscribe(object : Action<Any?> {
                                        override fun call(t: Any?) {
                                            // Each emitted value is cast to Int and passed with
                                            // the AdsTask type to rewardPresenter, whose reward
                                            // then arrives in showMessageText.
                                            rewardPresenter.execute(CoinsRewardKey(CoinsRewardKey.RewardTaskType.AdsTask, t as Int))
                                        }

                                    }, object : Action<Throwable> {
                                        override fun call(t: Throwable) {
                                            // errors of the reward ad are ignored
                                        }
                                    })
                                }
                            }
                        })

                        // The current sessionDepth is logged as the count.
                        AnalyticsTracker.getInstance().trackEvent("click_daily_task", "type", "ads", "count", UserManager.obtainInstance().sessionDepth.toString())
                    }
                    // more-tasks entry
                    112 -> {
                        requireLogin(object : Action<Any?> {
                            override fun call(t: Any?) {
                                AppNavigator.openCoins(context2)
                            }
                        })
                        AnalyticsTracker.getInstance().trackEvent("click_daily_task", "type", "more")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle; all state comes from injection and remote
         * config.
         */
        fun newInstance(): MainDiscoverFragment {
            return MainDiscoverFragment()
        }
    }
}
