package com.ixletro.app.vpn.ui.user

import android.app.AlertDialog
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixletro.app.Action0
import com.ixletro.app.Action1
import com.ixletro.app.AdManager
import com.ixletro.app.AppResources2
import com.ixletro.app.CoinsRewardKey
import com.ixletro.app.CoinsRewardPresenter
import com.ixletro.app.DaggerAppComponentImpl
import com.ixletro.app.DailySignPresenter
import com.ixletro.app.MessageView
import com.ixletro.app.NameView
import com.ixletro.app.Observable
import com.ixletro.app.RewardAdStatus
import com.ixletro.app.SignInfoPresenter
import com.ixletro.app.Subscription
import com.ixletro.app.UserCountView
import com.ixletro.app.dfe
import com.ixletro.app.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.presentation.bean.user.CoinsDetail
import com.ixletro.app.presentation.bean.user.CoinsLog
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.widget.dialog.CoinsConnectRemindDialog
import com.ixletro.app.vpn.widget.plus.PlusDefaultRecyclerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Coins sign-in screen: daily sign button, a calendar header of signed days, the coins log list
 * and reward or native ads in the success dialog.
 */
class CoinsSignActivity : ParentActivity(), MessageView, UserCountView, NameView {

    @Inject
    public lateinit var signInfoPresenter: SignInfoPresenter

    @Inject
    public lateinit var rewardPresenter: CoinsRewardPresenter

    @Inject
    public lateinit var signPresenter: DailySignPresenter

    var headerView: HeaderView? = null
        private set

    private lateinit var adapter: CoinsAdapter

    /**
     * Only sets the layout; views and presenters are wired up in initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources2.LayoutRes.activity_coins_sign)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        CoinsConnectRemindDialog(this).showRemind()
        findViewById<TextView>(AppResources2.IdRes.textDay).setText("0")
        updateSignButton()
        // The header must exist before the adapter, because createHeaderViewHolder dereferences
        // headerView with !!.
        headerView = HeaderView(self)
        adapter = CoinsAdapter(self)
        findViewById<PlusDefaultRecyclerView>(AppResources2.IdRes.recycler).setLayoutManager(LinearLayoutManagerWrapper(self))
        findViewById<PlusDefaultRecyclerView>(AppResources2.IdRes.recycler).setAdapter(adapter)
        findViewById<PlusDefaultRecyclerView>(AppResources2.IdRes.recycler).setRefreshEnabled(false)
        findViewById<PlusDefaultRecyclerView>(AppResources2.IdRes.recycler).setOnLoadMoreListener(LoadMoreNoop)
        findViewById<TextView>(AppResources2.IdRes.textRules).setOnClickListener(){
            AppNavigator.openSignRule(this)
            AnalyticsTracker.getInstance().track("click_daily_sign_rule")
        }
        findViewById<Button>(AppResources2.IdRes.btnSign).setOnClickListener() {
            // Disabled before sign() so repeated taps send one request; updateSignButton later
            // re-derives the enabled state.
            findViewById<Button>(AppResources2.IdRes.btnSign).setEnabled(false)
            signPresenter.sign()
            AnalyticsTracker.getInstance().track("click_daily_sign")
        }
        // Injection must run before the setView calls below; the sign click listener reads
        // signPresenter only when tapped.
        DaggerAppComponentImpl.builder()
            .setDependencies(getAppComponent())
            .build()
            .inject(this)
        signInfoPresenter.setView(this)
        signPresenter.setView(this)
        rewardPresenter.setView(this)
        signInfoPresenter.load()
        AdManager.prepare(this)
        if (headerView != null) {
            AdManager.refreshNative(headerView!!, object : Action0 {
                override fun call() {
                    if (headerView != null) {
                        // Hides the header's ad loading image whenever this callback fires.
                        val ivLoading = headerView!!.findViewById<ImageView>(AppResources2.IdRes.adViewLoading);
                        if (ivLoading != null) {
                            ivLoading.setVisibility(View.GONE);
                        }
                    }

                }
            })
        }
    }

    /**
     * Pairs with pause in onStop. onRestart runs only after a stop, so the first start never calls
     * resume.
     */
    override fun onRestart() {
        super.onRestart()
        AdManager.resume(this)
    }

    override fun onStop() {
        super.onStop()
        AdManager.pause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.destroy(this)
    }

    /**
     * The button stays disabled once a session has started today, and its text switches to the
     * finished string.
     */
    private fun updateSignButton() {
        val sign = UserManager.getManager().isSessionStartToday()
        findViewById<Button>(AppResources2.IdRes.btnSign).setEnabled(!sign)
        findViewById<Button>(AppResources2.IdRes.btnSign).setText(if (sign) AppResources2.StringRes.user_coins_sign_finish else AppResources2.StringRes.user_coins_sign_none)
    }

    override fun onSignInfoLoaded(signInfo: CoinsDetail) {
        headerView?.bindSignInfo(signInfo)
        updateSignButton()
        // Android clamps progress to max, so bonusCoins above vipDays shows as a full bar.
        findViewById<ProgressBar>(AppResources2.IdRes.progressbar).setMax(signInfo.vipDays)
        findViewById<ProgressBar>(AppResources2.IdRes.progressbar).setProgress(signInfo.bonusCoins)
        findViewById<TextView>(AppResources2.IdRes.textDay).setText(signInfo.coins.toString())
    }

    override fun showSignSuccess(coins: String) {
        // Parses the displayed number, which must be an integer ("0" from initData or coins from
        // the loaded info). For example, "4" becomes "5"; a non-numeric text throws here.
        findViewById<TextView>(AppResources2.IdRes.textDay).setText((findViewById<TextView>(AppResources2.IdRes.textDay).getText().toString().toInt() + 1).toString())
        // Also clamped at the max set in onSignInfoLoaded.
        findViewById<ProgressBar>(AppResources2.IdRes.progressbar).setProgress(findViewById<ProgressBar>(AppResources2.IdRes.progressbar).progress.plus(1))
        updateSignButton()
        val dialogView: View = LayoutInflater.from(self).inflate(AppResources2.LayoutRes.dialog_sign_success_new, null)
        val dialog: AlertDialog = AlertDialog.Builder(getActivityContext(),AppResources2.Style.APP_Dialog_Loading_Light)
            .setView(dialogView)
            .create()
        (dialogView.findViewById<TextView>(AppResources2.IdRes.textCoins)).setText(getString(AppResources2.StringRes.user_coins_sign_success_format, coins))
        (dialogView.findViewById<View>(AppResources2.IdRes.btnClose)).setOnClickListener(DismissClickListener(dialog))
        (dialogView.findViewById<View>(AppResources2.IdRes.btnSubmit)).setOnClickListener(){
            AppNavigator.openDailyLucky(this)
            dialog.dismiss()
            AnalyticsTracker.getInstance().track("click_daily_lucky")
        }

        // A ready reward ad shows the reward button; otherwise a native ad goes straight into the
        // dialog.
        val adReady: Boolean = RewardAdStatus.isAnyAdReady()

        val layoutReward: View = (dialogView.findViewById<View>(AppResources2.IdRes.layoutReward))

        val layoutNative = (dialogView.findViewById<UnifiedNativeAdView>(AppResources2.IdRes.layoutNative))

        if (adReady) {
            layoutReward.setVisibility(View.VISIBLE)
            layoutNative.setVisibility(View.GONE)
            layoutReward.setOnClickListener() {
                try {
                    // May be null. Then no reward is granted, but the reward button is still
                    // hidden below.
                    val disposable: Observable<Int>? = AdManager.displayRewardable(this@CoinsSignActivity)
                    disposable?.O00000o0(object : Action1<Int> {
                        override fun call(reward: Int) {
                            // The amount the ad reports is passed to the presenter;
                            // showRewardResult reports the outcome.
                            val key = CoinsRewardKey(CoinsRewardKey.RewardTaskType.AdsCoinsSign, reward)
                            rewardPresenter.execute(key)
                        }
                    })
                    layoutReward.setVisibility(View.GONE)
                    // After the reward ad starts, the same dialog tries a native ad. If none
                    // shows, the whole bottom group is hidden.
                    if (AdManager.displayNative(this@CoinsSignActivity, layoutNative)) {
                        AnalyticsTracker.getInstance().trackWithParams("click_ads_reward_coins_sign", "status", "result", "value", "native")
                    } else {
                        dialogView.findViewById<View>(AppResources2.IdRes.groupBottom).setVisibility(View.GONE)
                    }
                    AnalyticsTracker.getInstance().trackWithParams("click_ads_reward_coins_sign", "status", "start", "value", coins)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            layoutReward.setVisibility(View.GONE)
            if (AdManager.displayNative(this, layoutNative)) {
                AnalyticsTracker.getInstance().trackWithParams("click_ads_reward_coins_sign", "status", "error", "value", "native")
            } else {
                dialogView.findViewById<View>(AppResources2.IdRes.groupBottom).setVisibility(View.GONE)
            }
        }
        // Shown only after every listener and visibility is set.
        dialog.show()

    }

    override fun showRewardResult(reward: String) {
        showMessage(getString(AppResources2.StringRes.coins_reward_format, reward))
        AnalyticsTracker.getInstance().trackWithParams("click_ads_reward_coins_sign", "status", "success", "value", reward)
    }

    /**
     * Re-checks the button after the user state changes, e.g. a session started elsewhere today.
     */
    override fun refreshUserState() {
        super.refreshUserState()
        updateSignButton()
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    inner class CoinsAdapter(context: Context) : CoinsLogAdapter(context) {
        override fun hasHeader(): Boolean {
            return true
        }

        override fun createHeaderViewHolder(parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<CoinsLog>? {
            // Every header holder wraps the single HeaderView instance created in initData.
            return CoinsViewHolder(headerView!!)
        }

        inner class CoinsViewHolder(itemView: View) : BaseViewHolder<CoinsLog>(itemView) {
            override fun bind(position: Int, data: CoinsLog?) {
                // Header rows may arrive without LayoutParams; new ones are made so the width can
                // be forced to match_parent.
                var params: RecyclerView.LayoutParams? = itemView.getLayoutParams() as RecyclerView.LayoutParams?
                if (params == null) {
                    params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.setLayoutParams(params)
            }
        }
    }

    /**
     * Calendar header. A ticker runs only while it is attached to a window.
     */
    class HeaderView : FrameLayout {
        private var signInfo: CoinsDetail? = null

        private var subscription: Subscription? = null

        private var lightColor = 0

        private var primaryColor = 0

        private var showPlaceholder = true

        constructor(context: Context) : super(context) {
            initView()
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            initView()
        }

        private fun initView() {
            LayoutInflater.from(getContext()).inflate(AppResources2.LayoutRes.header_coins_sign, this)
            lightColor = getContext().getResources().getColor(AppResources2.ColorRes.colorPrimaryRedLight)
            primaryColor = getContext().getResources().getColor(AppResources2.ColorRes.colorPrimaryRed)
        }


        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            startTicker()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Stops the ticker so a detached header holds no subscription.
            subscription?.unsubscribe()
        }

        /**
         * A null info clears the calendar and returns without marking any days.
         */
        fun bindSignInfo(info: CoinsDetail?) {
            signInfo = info
            findViewById<CalendarView>(AppResources2.IdRes.calendarView).O00000Oo()
            findViewById<CalendarView>(AppResources2.IdRes.calendarView).O000000o()
            if (info == null) {
                return
            }
            val map = HashMap<String, Calendar>()
            val year = findViewById<CalendarView>(AppResources2.IdRes.calendarView).getCurYear()
            val month = findViewById<CalendarView>(AppResources2.IdRes.calendarView).getCurMonth()
            val tags = info.tags
            val curDay = findViewById<CalendarView>(AppResources2.IdRes.calendarView).getCurDay()
            // Mark today, the signed days and the remaining earlier days of this month
            var i = 1
            // Example: curDay 5, tags {2, 3}. Day 5 gets primaryColor, days 2 and 3 get
            // lightColor, and days 1 and 4 get the placeholder scheme with color 0. Tags are
            // matched as day-of-month numbers.
            while (i <= curDay) {
                if (i == findViewById<CalendarView>(AppResources2.IdRes.calendarView).getCurDay()) {
                    // Today is always drawn in primaryColor, whether or not it is in tags.
                    map.put(createSchemeData(year, month, i, primaryColor, ".").toString(), createSchemeData(year, month, i, primaryColor, "."))
                } else if (tags.contains(i)) {
                    map.put(createSchemeData(year, month, i, lightColor, ".").toString(), createSchemeData(year, month, i, lightColor, "."))
                } else if (showPlaceholder) {
                    map.put(createSchemeData(year, month, i, 0, "补").toString(), createSchemeData(year, month, i, 0, "补"))
                }
                i++
            }
            findViewById<CalendarView>(AppResources2.IdRes.calendarView).setSchemeDate(map)
        }

        private fun createSchemeData(year: Int, month: Int, day: Int, color: Int, scheme: String): Calendar {
            val calendar = Calendar()
            calendar.O000000o(year)
            calendar.O00000Oo(month)
            calendar.O00000o0(day)
            calendar.O00000o(color)
            calendar.O00000Oo(scheme)
            return calendar
        }

        private fun startTicker() {
            // Drops any earlier subscription so a re-attach does not run two tickers.
            subscription?.unsubscribe()
            // Ticks every 500 ms into TickConsumer.
            subscription = Observable.O000000o(500, TimeUnit.MILLISECONDS)
                .O000000o(dfe.O000000o())
                .subscribe(TickConsumer, ErrorConsumer)
        }
    }
}
