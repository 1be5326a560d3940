/*
 * Daily sign-in screen: it shows the user's coin counters, a progress bar and a calendar header of
 * signed days, and lets the user sign once per day. Three injected presenters do the work, and
 * their results come back through the showCoinsDetail, setName and showMessageText overrides. The
 * calendar HeaderView is created before the list adapter, which reuses that one view as its header
 * row, and HeaderView runs its own ticker while it is attached to a window. The imported prepare,
 * resume, pause and destroy helpers are tied to the activity lifecycle.
 */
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
import rx.functions.Action0
import rx.functions.Action1
import com.ixletro.app.AdManager
import com.ixletro.app.R
import com.ixletro.app.CoinsRewardKey
import com.ixletro.app.CoinsRewardPresenter
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.DailySignPresenter
import com.ixletro.app.MessageView
import com.ixletro.app.NameView
import rx.Observable
import com.ixletro.app.prepare
import com.ixletro.app.resume
import com.ixletro.app.pause
import com.ixletro.app.destroy
import com.ixletro.app.displayRewardable
import com.ixletro.app.displayNative
import com.ixletro.app.SignInfoPresenter
import rx.Subscription
import com.ixletro.app.UserCountView
import rx.android.schedulers.AndroidSchedulers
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

class CoinsSignActivity : ParentActivity(), MessageView, UserCountView, NameView {

    /**
     * Field-injected by the component built in onInitView; because these are lateinit, any access
     * before that injection throws.
     */
    @Inject
    public lateinit var signInfoPresenter: SignInfoPresenter

    @Inject
    public lateinit var rewardPresenter: CoinsRewardPresenter

    @Inject
    public lateinit var signPresenter: DailySignPresenter

    /**
     * Calendar header shared with the adapter, created once in onInitView; only this class can
     * assign it.
     */
    var headerView: HeaderView? = null
        private set

    private lateinit var adapter: CoinsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coins_sign)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        CoinsConnectRemindDialog(this).showRemind()
        // Seeds the day counter with 0 so that setName can parse it as an integer even before sign
        // info arrives.
        findViewById<TextView>(R.id.textDay).setText("0")
        // Sets the button from the stored session state right away, before any server data loads.
        updateSignButton()
        // This must run before the adapter is created, because CoinsAdapter's header holder
        // dereferences headerView with !!.
        headerView = HeaderView(self)
        adapter = CoinsAdapter(self)
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setLayoutManager(LinearLayoutManagerWrapper(self))
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setAdapter(adapter)
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setRefreshEnabled(false)
        // Paging is turned off: refresh is disabled and load-more does nothing.
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setOnLoadMoreListener(LoadMoreNoop)
        findViewById<TextView>(R.id.textRules).setOnClickListener(){
            AppNavigator.openCoinsSignRules(this)
            AnalyticsTracker.getInstance().track("click_daily_sign_rule")
        }
        findViewById<Button>(R.id.btnSign).setOnClickListener() {
            // Disabled on tap so repeated taps cannot send more sign requests; it is enabled again
            // only when updateSignButton finds no sign for today.
            findViewById<Button>(R.id.btnSign).setEnabled(false)
            signPresenter.execute()
            AnalyticsTracker.getInstance().track("click_daily_sign")
        }
        // Injection has to come before the setView and execute calls below, or the lateinit
        // presenters throw. The click listeners above only reach a presenter on a later tap, after
        // this has run.
        AppComponentImpl.builder()
            .setDependencies(getAppComponent())
            .build()
            .inject(this)
        signInfoPresenter.setView(this)
        signPresenter.setView(this)
        rewardPresenter.setView(this)
        signInfoPresenter.execute()
        prepare()
        if (headerView != null) {
            // The callback checks headerView again because it may run later; it hides the header's
            // loading image.
            headerView!!.displayNative(object : Action0 {
                override fun call() {
                    if (headerView != null) {
                        val ivLoading = headerView!!.findViewById<ImageView>(R.id.adViewLoading);
                        if (ivLoading != null) {
                            ivLoading.setVisibility(View.GONE);
                        }
                    }

                }
            })
        }
    }

    /**
     * Paired with pause in onStop. onRestart only follows a stop, so the first start relies on
     * prepare in onInitView instead.
     */
    override fun onRestart() {
        super.onRestart()
        resume()
    }

    override fun onStop() {
        super.onStop()
        pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    /**
     * Sign state comes from UserManager's session flag, not from server data. If the session
     * started today, the button is disabled and shows the finished text; otherwise it is enabled
     * and shows the not-signed text.
     */
    private fun updateSignButton() {
        val sign = UserManager.obtainInstance().isSessionStartToday()
        findViewById<Button>(R.id.btnSign).setEnabled(!sign)
        findViewById<Button>(R.id.btnSign).setText(if (sign) R.string.user_coins_sign_finish else R.string.user_coins_sign_none)
    }

    /**
     * Fills the header calendar and the counters from sign info; the day counter text is replaced
     * here with the coins value, which setName later increments.
     */
    override fun showCoinsDetail(signInfo: CoinsDetail) {
        headerView?.bindSignInfo(signInfo)
        updateSignButton()
        findViewById<ProgressBar>(R.id.progressbar).setMax(signInfo.vipDays)
        findViewById<ProgressBar>(R.id.progressbar).setProgress(signInfo.bonusCoins)
        findViewById<TextView>(R.id.textDay).setText(signInfo.coins.toString())
    }

    /**
     * Shows the sign-success result. It bumps the counter and the progress by one locally without
     * reloading sign info, so "3" becomes "4". The counter must hold an integer, as the "0" seeded
     * in onInitView does. It then builds a dialog with the coins formatted into its text.
     */
    override fun setName(coins: String) {
        findViewById<TextView>(R.id.textDay).setText((findViewById<TextView>(R.id.textDay).getText().toString().toInt() + 1).toString())
        findViewById<ProgressBar>(R.id.progressbar).setProgress(findViewById<ProgressBar>(R.id.progressbar).progress.plus(1))
        updateSignButton()
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView: View = LayoutInflater.from(self).inflate(R.layout.dialog_sign_success_new, null)
        val dialog: AlertDialog = AlertDialog.Builder(self,R.style.APP_Dialog_Loading_Light)
            .setView(dialogView)
            .create()
        (dialogView.findViewById<TextView>(R.id.textCoins)).setText(getString(R.string.user_coins_sign_success_format, coins))
        (dialogView.findViewById<View>(R.id.btnClose)).setOnClickListener(DismissClickListener(dialog))
        (dialogView.findViewById<View>(R.id.btnSubmit)).setOnClickListener(){
            AppNavigator.openDailyLucky(this)
            dialog.dismiss()
            AnalyticsTracker.getInstance().track("click_daily_lucky")
        }

        // Chooses the dialog's bottom area. With an ad ready, the reward button is offered and the
        // native slot waits; otherwise a native ad is tried at once.
        val adReady: Boolean = AdManager.isAnyAdReady()

        val layoutReward: View = (dialogView.findViewById<View>(R.id.layoutReward))

        val layoutNative = (dialogView.findViewById<UnifiedNativeAdView>(R.id.layoutNative))

        if (adReady) {
            layoutReward.setVisibility(View.VISIBLE)
            layoutNative.setVisibility(View.GONE)
            layoutReward.setOnClickListener() {
                try {
                    // displayRewardable may return null, and then no reward is requested. Each Int
                    // it emits becomes one AdsCoinsSign reward request to rewardPresenter.
                    val disposable: Observable<Int>? = this@CoinsSignActivity.displayRewardable()
                    disposable?.subscribe(object : Action1<Int> {
                        override fun call(reward: Int) {
                            val key = CoinsRewardKey(CoinsRewardKey.RewardTaskType.AdsCoinsSign, reward)
                            rewardPresenter.execute(key)
                        }
                    })
                    // The reward button is hidden after one tap so it cannot start a second ad,
                    // and its space goes to a native ad; if none can be shown, the whole bottom
                    // group is hidden.
                    layoutReward.setVisibility(View.GONE)
                    if (this@CoinsSignActivity.displayNative(layoutNative)) {
                        AnalyticsTracker.getInstance().track("click_ads_reward_coins_sign", "status", "result", "value", "native")
                    } else {
                        dialogView.findViewById<View>(R.id.groupBottom).setVisibility(View.GONE)
                    }
                    AnalyticsTracker.getInstance().track("click_ads_reward_coins_sign", "status", "start", "value", coins)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            layoutReward.setVisibility(View.GONE)
            if (displayNative(layoutNative)) {
                AnalyticsTracker.getInstance().track("click_ads_reward_coins_sign", "status", "error", "value", "native")
            } else {
                dialogView.findViewById<View>(R.id.groupBottom).setVisibility(View.GONE)
            }
        }
        dialog.show()

    }

    /**
     * Reports a granted reward as a formatted message and logs the success event with the reward
     * value.
     */
    override fun showMessageText(reward: String) {
        showMessage(getString(R.string.coins_reward_format, reward))
        AnalyticsTracker.getInstance().track("click_ads_reward_coins_sign", "status", "success", "value", reward)
    }

    /**
     * Sign state depends on the logged-in session, so a login result refreshes the button.
     */
    override fun onLoginResult() {
        super.onLoginResult()
        updateSignButton()
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    /**
     * Coins log adapter whose header row is the activity's HeaderView instead of an inflated
     * layout.
     */
    inner class CoinsAdapter(context: Context) : CoinsLogAdapter(context) {
        override fun hasHeader(): Boolean {
            return true
        }

        override fun createHeaderViewHolder(parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<CoinsLog>? {
            return CoinsViewHolder(headerView!!)
        }

        inner class CoinsViewHolder(itemView: View) : BaseViewHolder<CoinsLog>(itemView) {
            override fun bind(position: Int, data: CoinsLog?) {
                // HeaderView is built without a parent, so it may have no layout params. bind
                // supplies RecyclerView params when they are missing and forces full width on
                // every bind.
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
     * Header holding the sign calendar. It inflates header_coins_sign into itself and runs a 500
     * ms ticker only while it is attached to a window.
     */
    class HeaderView : FrameLayout {
        private var signInfo: CoinsDetail? = null

        private var subscription: Subscription? = null

        private var lightColor = 0

        private var primaryColor = 0

        /**
         * Never changed in this class, so earlier unsigned days always get the placeholder mark.
         */
        private var showPlaceholder = true

        constructor(context: Context) : super(context) {
            initView()
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            initView()
        }

        private fun initView() {
            LayoutInflater.from(getContext()).inflate(R.layout.header_coins_sign, this)
            // Colors are read once: primaryColor marks today and lightColor marks signed days.
            lightColor = getContext().getResources().getColor(R.color.colorPrimaryRedLight)
            primaryColor = getContext().getResources().getColor(R.color.colorPrimaryRed)
        }


        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            startTicker()
        }

        /**
         * Stops the ticker so a detached header keeps no subscription running.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            subscription?.unsubscribe()
        }

        /**
         * The two library calls below run on every bind, even for a null info, which then returns
         * with no marks set.
         */
        fun bindSignInfo(info: CoinsDetail?) {
            signInfo = info
            findViewById<CalendarView>(R.id.calendarView).O00000Oo()
            findViewById<CalendarView>(R.id.calendarView).O000000o()
            if (info == null) {
                return
            }
            // Each mark is keyed by the string form of the Calendar built for that day, and a
            // second, equal Calendar is built as the value.
            val map = HashMap<String, Calendar>()
            val year = findViewById<CalendarView>(R.id.calendarView).getCurYear()
            val month = findViewById<CalendarView>(R.id.calendarView).getCurMonth()
            val tags = info.tags
            val curDay = findViewById<CalendarView>(R.id.calendarView).getCurDay()
            // Mark today, the signed days and the remaining earlier days of this month
            var i = 1
            // Only days up to today are marked. Example: with curDay 5 and tags {1, 3}, day 5 gets
            // primaryColor, days 1 and 3 get lightColor, days 2 and 4 get the placeholder mark,
            // and nothing from day 6 on is marked.
            while (i <= curDay) {
                // Today takes precedence, so it gets primaryColor even when its day is also in
                // tags.
                if (i == findViewById<CalendarView>(R.id.calendarView).getCurDay()) {
                    map.put(createSchemeData(year, month, i, primaryColor, ".").toString(), createSchemeData(year, month, i, primaryColor, "."))
                } else if (tags.contains(i)) {
                    map.put(createSchemeData(year, month, i, lightColor, ".").toString(), createSchemeData(year, month, i, lightColor, "."))
                } else if (showPlaceholder) {
                    map.put(createSchemeData(year, month, i, 0, "补").toString(), createSchemeData(year, month, i, 0, "补"))
                }
                i++
            }
            findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
        }

        /**
         * Passes year, month, day, color and scheme text, in that order, into a fresh library
         * Calendar through its methods.
         */
        private fun createSchemeData(year: Int, month: Int, day: Int, color: Int, scheme: String): Calendar {
            val calendar = Calendar()
            calendar.O000000o(year)
            calendar.O00000Oo(month)
            calendar.O00000o0(day)
            calendar.O00000o(color)
            calendar.O00000Oo(scheme)
            return calendar
        }

        /**
         * Unsubscribes any earlier ticker first, so a reattached header never runs two. Ticks
         * arrive on the main thread and TickConsumer ignores them; errors go to ErrorConsumer.
         */
        private fun startTicker() {
            subscription?.unsubscribe()
            subscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TickConsumer, ErrorConsumer)
        }
    }
}
