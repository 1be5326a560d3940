/*
 * Shows the user's VIP status, restyles the header for the current tier, lists recommended plans
 * and drives the plan upgrade and order flow. onInitView binds the views, sets up the
 * recommendation list, injects the seven presenters and registers this activity as the view of
 * each one. Loading starts through loadVipInfo and refreshRecommendList on init and again on every
 * resume. Results come back through the view callbacks (showTransaction, showThemes, showProfile,
 * showUserDetail, showToast, showError, showRecord), which share currentVip, currentPlan,
 * planDialog and updateDialog. Presenters must not be used before the injection line in
 * onInitView, so the load helpers check isInitialized first.
 */
package com.ixletro.app.vpn.ui.user

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.DividerDecoration
import com.ixletro.app.ItemRequest
import com.ixletro.app.CreateOrderPresenter2 as OrderCreatePresenter
import com.ixletro.app.OrderRequest
import com.ixletro.app.ProfileView
import com.ixletro.app.R
import com.ixletro.app.RecordView
import com.ixletro.app.ShowErrorView
import com.ixletro.app.ShowToastView
import com.ixletro.app.GoodsListView
import com.ixletro.app.UserDetailView
import com.ixletro.app.VipPlanUpdateCheckPresenter
import com.ixletro.app.VipPlanUpdatePresenter
import com.ixletro.app.VipPresenter
import com.ixletro.app.VipRecommendListPresenter
import com.ixletro.app.VipUpdateDonePresenter
import com.ixletro.app.VipUpdateInfoPresenter
import com.ixletro.app.WalletView
import com.ixletro.app.common.widget.dialog.BottomSheetDialog
import com.ixletro.app.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.user.ServerConfig2
import com.ixletro.app.presentation.bean.user.TransactionRecord
import com.ixletro.app.presentation.bean.user.UserProfile
import com.ixletro.app.presentation.bean.user.UserTheme
import com.ixletro.app.presentation.bean.user.VipPeriod
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.LineDialogHelper
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

class VipActivity : ParentActivity(), UserDetailView, WalletView, ShowToastView, GoodsListView, ShowErrorView, RecordView, ProfileView {

    /**
     * These presenters are injected partway through onInitView and then bound with setView, so
     * they are unusable before that point.
     */
    @Inject lateinit var mVipPresenter: VipPresenter
    @Inject lateinit var mOrderPresenter: OrderCreatePresenter
    @Inject lateinit var mUpdateCheckPresenter: VipPlanUpdateCheckPresenter
    @Inject lateinit var mUpdatePresenter: VipPlanUpdatePresenter
    @Inject lateinit var recommendListPresenter: VipRecommendListPresenter
    @Inject lateinit var vipUpdateInfoPresenter: VipUpdateInfoPresenter
    @Inject lateinit var vipUpdateDonePresenter: VipUpdateDonePresenter

    /**
     * Both arrays stay null until onInitView fills them; showTransaction reaches them with ?. so
     * the recoloring is skipped while they are null.
     */
    private var textViews: Array<TextView>? = null
    private var imageViews: Array<ImageView>? = null

    private var recommendAdapter: RecommendAdapter? = null
    /**
     * Set by createOrder and read by trackOrder, so an order response can be paired with the plan
     * the user applied for.
     */
    private var currentPlan: UserProfile? = null
    /**
     * Created by showProfile and dismissed and cleared by showToast; the close button in the
     * dialog dismisses it but leaves the field set.
     */
    var planDialog: BottomSheetDialog? = null
        private set
    /**
     * showRecord replaces this each time and dismisses the previous dialog first; showError
     * expects it to be non-null.
     */
    private var updateDialog: UpdateInfoDialog? = null
    /**
     * The last record passed to showTransaction; the renewal button does nothing while this is
     * null.
     */
    var currentVip: TransactionRecord? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_vip)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        // showTransaction applies the same color to every element of these arrays, so their order
        // has no effect.
        val textViews = arrayOf(
            findViewById<TextView>(R.id.textVip1),
            findViewById<TextView>(R.id.textVip2),
            findViewById<TextView>(R.id.textDuration),
            findViewById<TextView>(R.id.textVip)
        )
        this.textViews = textViews

        val imageViews = arrayOf(
            findViewById<ImageView>(R.id.imageVip1),
            findViewById<ImageView>(R.id.imageVip2),
            findViewById<ImageView>(R.id.imageVip3)
        )
        this.imageViews = imageViews

        // The null check only gates the click; the id passed on comes from UserManager, not from
        // currentVip.
        findViewById<Button>(R.id.btnRenewal).setOnClickListener {
            currentVip?.let {
                AppNavigator.openVipRenewal(context, UserManager.obtainInstance().vipId)
            }
        }
        // Only this button passes force = true; every other call site passes false.
        findViewById<Button>(R.id.btnRefresh).setOnClickListener { loadVipInfo(true) }
        findViewById<RecyclerView>(R.id.recycler)
            .addItemDecoration(
                DividerDecoration(
                    0,
                    DividerDecoration.Orientation.Vertical,
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.sizeMargin)
                )
            )
        findViewById<RecyclerView>(R.id.recycler)
            .setLayoutManager(LinearLayoutManagerWrapper(context))
        recommendAdapter = RecommendAdapter(context)
        findViewById<RecyclerView>(R.id.recycler).setAdapter(recommendAdapter)

        // Injection runs after the views and adapter exist; until this line the lateinit
        // presenters cannot be read, which is why the load helpers test isInitialized.
        AppComponentImpl.builder().setDependencies(appComponent).build().inject(this)

        mVipPresenter.apply {
            setView(this@VipActivity)
        }
        mUpdateCheckPresenter.apply {
            setView(this@VipActivity)
        }
        mOrderPresenter.apply {
            setView(this@VipActivity)
        }
        mUpdatePresenter.apply {
            setView(this@VipActivity)
        }
        recommendListPresenter.apply {
            setView(this@VipActivity)
        }
        vipUpdateInfoPresenter.apply {
            setView(this@VipActivity)
        }
        vipUpdateDonePresenter.apply {
            setView(this@VipActivity)
        }

        // onResume repeats both loads, so the data is fetched again whenever the screen returns to
        // the foreground.
        loadVipInfo(false)
        refreshRecommendList()
    }

    override fun onResume() {
        super.onResume()
        loadVipInfo(false)
        refreshRecommendList()
    }

    /**
     * Does nothing unless the presenter is injected and UserManager reports isUpgradeEligible; in
     * that case the header keeps whatever state it already shows.
     */
    private fun loadVipInfo(force: Boolean) {
        if (::mVipPresenter.isInitialized && UserManager.obtainInstance().isUpgradeEligible) {
            mVipPresenter.execute(force)
        }
    }

    private fun refreshRecommendList() {
        if (::recommendListPresenter.isInitialized) {
            recommendListPresenter.execute()
        }
    }

    /**
     * A null plan is ignored. The plan is stored before the request goes out, and the UPDATE
     * request takes planId from plan.height and price from plan.bio.
     */
    private fun createOrder(plan: UserProfile?) {
        if (plan != null) {
            currentPlan = plan
            val data = OrderRequest().apply {
                type = OrderRequest.Type.UPDATE
                planId = plan.height
                price = plan.bio
            }
            mOrderPresenter.execute(data)
        }
    }

    /**
     * Runs only when both a remembered plan and an order are present; orderId comes from
     * order.versionCode.
     */
    private fun trackOrder(order: ServerConfig2?) {
        val plan = currentPlan
        if (plan != null && order != null) {
            // The request is built but not sent anywhere.
            ItemRequest().apply {
                planId = plan.height
                price = plan.bio
                orderId = order.versionCode
            }
        }
    }

    /**
     * Stores the record first so the renewal button becomes active, then styles the header by
     * vip.type. A type matching none of the four branches changes only the duration text.
     */
    override fun showTransaction(vip: TransactionRecord) {
        currentVip = vip
        when (vip.type) {
            // The basic tier hides the VIP group and the renewal button and uses the primary color
            // with the normal remark.
            TransactionRecord.TYPE_FIRST -> {
                findViewById<Group>(R.id.groupVip).setVisibility(View.GONE)
                findViewById<Button>(R.id.btnRenewal).setVisibility(View.GONE)
                findViewById<View>(R.id.layout).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.textVip).setText(R.string.user_vip_normal_remark)
            }

            TransactionRecord.TYPE_SECOND -> {
                // The Group is made visible in a posted runnable, so the change happens after the
                // current message, while requestLayout on the container is issued at once.
                findViewById<Group>(R.id.groupVip).post { findViewById<Group>(R.id.groupVip).setVisibility(View.VISIBLE) }
                findViewById<View>(R.id.layout).requestLayout()
                findViewById<View>(R.id.layout).setBackgroundColor(resources.getColor(R.color.colorVipCopper))
                findViewById<TextView>(R.id.textVip).setText(
                    getString(
                        R.string.user_vip_remark_format, vip.title
                    )
                )
                findViewById<Button>(R.id.btnRenewal).setVisibility(View.GONE)
            }

            TransactionRecord.TYPE_THIRD -> {
                findViewById<Group>(R.id.groupVip).post { findViewById<Group>(R.id.groupVip).setVisibility(View.VISIBLE) }
                findViewById<View>(R.id.layout).requestLayout()
                findViewById<View>(R.id.layout).setBackgroundColor(resources.getColor(R.color.colorVipSilver))
                findViewById<TextView>(R.id.textVip).setText(
                    getString(
                        R.string.user_vip_remark_format, vip.title
                    )
                )
                // Only this branch and TYPE_FOURTH retint the labels, icons, divider and toolbar;
                // TYPE_FIRST and TYPE_SECOND leave whatever colors are already set.
                textViews?.forEach { view ->
                    view.setTextColor(resources.getColor(R.color.colorTextGrey))
                }
                imageViews?.forEach { view ->
                    view.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorTextGrey))
                }
                findViewById<View>(R.id.line1).setBackgroundColor(resources.getColor(R.color.colorTextGrey))
                findViewById<Button>(R.id.btnRenewal).setBackgroundResource(R.drawable.draw_shape_rect_arc_gold)
                findViewById<Button>(R.id.btnRenewal).setTextColor(resources.getColor(R.color.colorGoldDark))
                getToolbar().setTitleTextColor(resources.getColor(R.color.colorTextGrey))
                getToolbar().setNavigateIconTint(resources.getColor(R.color.colorTextGrey))
                // For this tier and TYPE_FOURTH the renewal button shows only when RemoteConfig
                // enables the VIP plan feature.
                findViewById<Button>(R.id.btnRenewal)
                    .setVisibility(if (RemoteConfig.getInstance().isVipPlanEnabled()) View.VISIBLE else View.GONE)
            }

            TransactionRecord.TYPE_FOURTH -> {
                findViewById<Group>(R.id.groupVip).post { findViewById<Group>(R.id.groupVip).setVisibility(View.VISIBLE) }
                findViewById<View>(R.id.layout).requestLayout()
                findViewById<View>(R.id.layout).setBackgroundColor(resources.getColor(R.color.colorVipGold))
                findViewById<TextView>(R.id.textVip).setText(
                    getString(
                        R.string.user_vip_remark_format, vip.title
                    )
                )
                textViews?.forEach { view ->
                    view.setTextColor(resources.getColor(android.R.color.white))
                }
                imageViews?.forEach { view ->
                    view.imageTintList = ColorStateList.valueOf(resources.getColor(android.R.color.white))
                }
                findViewById<View>(R.id.line1).setBackgroundColor(resources.getColor(android.R.color.white))
                findViewById<Button>(R.id.btnRenewal).setBackgroundResource(R.drawable.draw_shape_rect_arc_white)
                findViewById<Button>(R.id.btnRenewal).setTextColor(resources.getColor(R.color.colorVipGold))
                getToolbar().setTitleTextColor(resources.getColor(android.R.color.white))
                getToolbar().setNavigateIconTint(resources.getColor(android.R.color.white))
                findViewById<Button>(R.id.btnRenewal)
                    .setVisibility(if (RemoteConfig.getInstance().isVipPlanEnabled()) View.VISIBLE else View.GONE)
            }
        }
        // Set for every type, after the branch, from vip.remark.
        findViewById<TextView>(R.id.textDuration)
            .setText(getString(R.string.user_vip_duration_format, vip.remark))
    }

    /**
     * Builds a new bottom sheet on each call and stores it in planDialog. Apply starts an order
     * for this same profile. The price is bio prefixed with a yen sign, so a bio of "30" shows
     * "￥30".
     */
    override fun showProfile(planUpdate: UserProfile) {
        planDialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_update, null)
        planDialog?.setContentView(view)
        view.findViewById<TextView>(R.id.textPlanFrom)
            .setText(getString(R.string.user_svip_updated_current_format, planUpdate.city))
        view.findViewById<TextView>(R.id.textPlanTo)
            .setText(getString(R.string.user_svip_update_to_format, planUpdate.occupation))
        view.findViewById<TextView>(R.id.textPrice)
            .setText(String.format("￥%s", planUpdate.bio))

        view.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            planDialog!!.dismiss()
        }
        view.findViewById<Button>(R.id.btnApply).setOnClickListener {
            createOrder(planUpdate)
        }
        planDialog?.show()
    }

    /**
     * Replaces the whole list; toList gives the adapter its own copy instead of the caller's list.
     */
    override fun showThemes(list: List<UserTheme>) {
        recommendAdapter?.clearItems()
        recommendAdapter?.addItems(list.toList(), false)
    }

    /**
     * Passes the order response on to trackOrder, which pairs it with currentPlan.
     */
    override fun showUserDetail(order: ServerConfig2) {
        trackOrder(order)
    }

    /**
     * Closes and clears the plan dialog if one is open, then reloads the status and the
     * recommendations without forcing.
     */
    override fun showToast() {
        planDialog?.let {
            it.dismiss()
            planDialog = null
        }
        loadVipInfo(false)
        refreshRecommendList()
    }

    /**
     * Assumes showRecord has already created updateDialog. It empties the recommendation list
     * before reloading, so the old rows are gone until showThemes delivers new ones.
     */
    override fun showError() {
        updateDialog!!.dismiss()
        recommendAdapter!!.clearItems()
        loadVipInfo(false)
        refreshRecommendList()
    }

    /**
     * Dismissing the previous dialog before replacing it keeps at most one of these dialogs open
     * from this method.
     */
    override fun showRecord(date: VipPeriod) {
        updateDialog?.dismiss()
        updateDialog = UpdateInfoDialog(context, date)
        updateDialog?.show()
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    /**
     * Declared inner so that its row click handlers can reach the activity's presenters.
     */
    inner class RecommendAdapter(context: Context) : AdapterPlus<UserTheme>(context) {

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): BaseViewHolder<UserTheme> {
            val view = createView(R.layout.item_vip_plan_recommend, parent)
            return RecommendHolder(view)
        }

        /**
         * Each holder builds its own feature list once in init and reuses it on every bind.
         */
        inner class RecommendHolder(itemView: View) : BaseViewHolder<UserTheme>(itemView) {

            private lateinit var featureAdapter: FeatureAdapter

            init {
                itemView.findViewById<RecyclerView>(R.id.recycler).apply {
                    layoutManager = LinearLayoutManagerWrapper(this@RecommendHolder.context)
                    // Nested scrolling is turned off so the inner feature list does not scroll on
                    // its own inside the outer list.
                    isNestedScrollingEnabled = false
                    addItemDecoration(
                        DividerDecoration(
                            this@RecommendHolder.context.resources.getDimensionPixelOffset(R.dimen.size_5)
                        )
                    )
                    featureAdapter = FeatureAdapter(this@RecommendHolder.context)
                    adapter = featureAdapter
                }
                // Dispatches on the bound item's type: TYPE_SECOND opens the VIP screen behind a
                // login check, TYPE_THIRD opens the plan list in update mode, and TYPE_FOURTH
                // either asks vipUpdateInfoPresenter for update info when vipId is 3 or opens the
                // plan list in renew mode. Any other type does nothing.
                itemView.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
                    when (itemObject!!.type) {
                        TransactionRecord.TYPE_SECOND -> requireLogin { AppNavigator.openVip(context) }
                        TransactionRecord.TYPE_THIRD -> AppNavigator.openVipPlanList(
                            context, VipPlanListActivity.TYPE_UPDATE, 1
                        )
                        TransactionRecord.TYPE_FOURTH -> {
                            if (UserManager.obtainInstance().vipId == 3) {
                                vipUpdateInfoPresenter.execute()
                            } else {
                                AppNavigator.openVipPlanList(context, VipPlanListActivity.TYPE_RENEW, 1)
                            }
                        }
                    }
                }
            }

            /**
             * The card takes backgroundColor only when the root view is a CardView. The button
             * swaps the card's two colors, with backgroundColor for the text and accentColor for
             * the tint, and its label depends on whether the user has VIP access.
             */
            override fun bind(position: Int, vipRecommend: UserTheme) {
                if (itemView is CardView) {
                    (itemView as CardView).setCardBackgroundColor(vipRecommend.backgroundColor)
                }
                itemView.findViewById<View>(R.id.line2).setBackgroundColor(vipRecommend.accentColor)
                itemView.findViewById<TextView>(R.id.textName).apply {
                    text = vipRecommend.title
                    setTextColor(vipRecommend.accentColor)
                }
                itemView.findViewById<Button>(R.id.btnConfirm).apply {
                    text = if (UserManager.obtainInstance().hasVipAccess()) {
                        vipRecommend.vipButtonText
                    } else {
                        vipRecommend.normalButtonText
                    }
                    setTextColor(vipRecommend.backgroundColor)
                    backgroundTintList = ColorStateList.valueOf(vipRecommend.accentColor)
                }

                // Clearing before adding keeps a recycled holder from showing the features of the
                // plan it was bound to earlier.
                featureAdapter.clearItems()
                featureAdapter.addItems(vipRecommend.features, false)
            }

            /**
             * Nested inside the holder so that its rows can read the holder's current itemObject
             * and use that plan's accent color.
             */
            inner class FeatureAdapter(context: Context) : AdapterPlus<String>(context) {

                override fun createViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                    inflater: LayoutInflater
                ): BaseViewHolder<String> {
                    val view = createView(R.layout.item_vip_plan_recommend_item, parent)
                    return FeatureHolder(view)
                }

                inner class FeatureHolder(itemView: View) :
                    BaseViewHolder<String>(itemView) {

                    /**
                     * The accent color is read at bind time from the outer holder, so feature rows
                     * follow whichever plan the holder shows now.
                     */
                    override fun bind(position: Int, s: String) {
                        itemView.findViewById<TextView>(R.id.textName).apply {
                            text = s
                            setTextColor(this@RecommendHolder.itemObject.accentColor)
                        }
                        itemView.findViewById<ImageView>(R.id.icon).apply {
                            imageTintList =
                                ColorStateList.valueOf(this@RecommendHolder.itemObject.accentColor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the VipPeriod values: count and level as plain numbers, and the start and end times
     * turned into strings and passed through LineDialogHelper.formatTimestamp. Apply calls
     * vipUpdateDonePresenter and close only dismisses. Each lookup uses ?., so a view missing from
     * the layout is skipped.
     */
    inner class UpdateInfoDialog(context: Context, update: VipPeriod) :
        BottomSheetDialog(context) {

        init {
            setContentView(R.layout.dialog_vip_update_info)

            findViewById<TextView>(R.id.textValue1)?.text = update.count.toString()
            findViewById<TextView>(R.id.textValue2)?.text =
                LineDialogHelper.formatTimestamp(update.startTime.toString())
            findViewById<TextView>(R.id.textValue3)?.text = update.level.toString()
            findViewById<TextView>(R.id.textValue4)?.text =
                LineDialogHelper.formatTimestamp(update.endTime.toString())

            findViewById<View>(R.id.btnApply)?.setOnClickListener {
                vipUpdateDonePresenter.execute()
            }
            findViewById<View>(R.id.btnClose)?.setOnClickListener {
                dismiss()
            }
        }
    }
}
