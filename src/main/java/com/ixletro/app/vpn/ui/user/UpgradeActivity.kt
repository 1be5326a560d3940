/*
 * Lists VIP plans, lets the user pick one and a pay channel, creates an order, then completes
 * payment through Google Play billing, an in-app QR dialog or an external browser, and finally
 * shows a success dialog. Plans load when injectPresenters runs and arrive in showCourses; tapping
 * a row opens the plan dialog, whose channel choice drives createOrder. The order handed to
 * showUserDetail picks the payment path, and the fields order and selectedPlan carry the current
 * purchase between these steps. The QR and browser paths set awaitingReturn, so that onRestart or
 * the QR dialog callback can ask for an order check. A check result reaches showUserProfile, and a
 * Google purchase ends in onPurchased.
 */
package com.ixletro.app.vpn.ui.user

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.AppKeeper
import com.ixletro.app.R
import rx.functions.Action1 as Action
import com.ixletro.app.CheckOrderKey
import com.ixletro.app.CheckOrderPresenter
import io.reactivex.functions.Consumer
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.CreateOrderPresenter2
import com.ixletro.app.DividerDecoration
import com.ixletro.app.EnableVipPresenter
import com.ixletro.app.ItemRequest
import com.ixletro.app.MessageRequest
import com.ixletro.app.OrderRequest
import com.ixletro.app.PayChannel
import com.ixletro.app.displayPrice
import com.ixletro.app.RecordListView
import com.ixletro.app.ShowDialogView
import com.ixletro.app.ShowNetworkErrorView
import com.ixletro.app.UpdateOrderPresenter2
import com.ixletro.app.UserDetailView
import com.ixletro.app.UserProfileView
import com.ixletro.app.VipPlansPresenter
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.common.widget.recyclerview.adapter.HeaderAdapter
import com.ixletro.app.presentation.bean.general.Banner
import com.ixletro.app.presentation.bean.user.CourseCatalog
import com.ixletro.app.presentation.bean.user.ServerConfig2
import com.ixletro.app.presentation.bean.user.TransactionRecord
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.utils.BillingManager
import com.ixletro.app.vpn.widget.dialog.OrderCheckDialog
import com.ixletro.app.vpn.widget.dialog.PayQuickDialog
import com.ixletro.app.vpn.widget.dialog.VipPlanDialog
import com.zhpan.bannerview.BannerViewPager
import javax.inject.Inject

/**
 * Implements five view interfaces so that every injected presenter can report back to this one
 * activity, which keeps the shared purchase state in its fields.
 */
class UpgradeActivity : ParentActivity(), UserProfileView,
    ShowNetworkErrorView, UserDetailView, ShowDialogView,
    RecordListView {

    @Inject
    lateinit var plansPresenter: VipPlansPresenter

    @Inject
    lateinit var orderUpdatePresenter: UpdateOrderPresenter2

    @Inject
    lateinit var orderCreatePresenter: CreateOrderPresenter2

    @Inject
    lateinit var orderCheckPresenter: CheckOrderPresenter

    @Inject
    lateinit var enablePresenter: EnableVipPresenter


    /**
     * Read from the intent extra "type", falling back to VipPlanListActivity.TYPE_DEFAULT, and
     * passed unchanged to plansPresenter.execute.
     */
    private var type = 0
    /**
     * Chooses dialogTitle in onCreate: 2 gives the renewal text, 3 the update text, and any other
     * value, including the default 1, the enable text.
     */
    private var operate = 1

    private var pageTitle: String = ""
    private var dialogTitle: String = ""

    private var itemAdapter: ItemAdapter? = null

    private var planDialog: VipPlanDialog? = null

    /**
     * Set from showUserDetail and cleared when a new order starts and after a successful payment;
     * its versionName and timeout form the key for order checks.
     */
    private var order: ServerConfig2? = null

    private var payQuickDialog: PayQuickDialog? = null

    private var selectedPlan: CourseCatalog? = null

    /**
     * Set just before the user leaves for the browser or is shown the QR code; onRestart reads it
     * once and then resets it.
     */
    private var awaitingReturn: Boolean = false

    private var billingManager: BillingManager? = null

    /**
     * Pay type reported by the plan dialog's click, later handed to the QR dialog together with
     * the order price.
     */
    private var payType: Int = 0

    fun getSelectedPlan(): CourseCatalog? {
        return selectedPlan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)

        this.type = intent.getIntExtra("type", VipPlanListActivity.TYPE_DEFAULT)
        this.operate = intent.getIntExtra("operate", 1)
        pageTitle = getString(R.string.user_vip_plan)

        dialogTitle =
            when (operate) {
                2 -> getString(R.string.user_vip_renewals)
                3 -> getString(R.string.user_vip_update)
                else -> getString(R.string.user_vip_enable)
            }
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)

        // The billing connection opened here is closed in onDestroy; startGooglePay reaches
        // billing only through this instance.
        billingManager = BillingManager(this)
        billingManager?.startConnection()

        // Must run before any presenter is touched, because the presenters are lateinit and
        // reading one before injection throws; it also starts the plan request.
        injectPresenters()

        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(this)
        itemAdapter = ItemAdapter(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = itemAdapter
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            DividerDecoration(
                resources.getDimensionPixelSize(R.dimen.sizeMargin), 0,
                resources.getDimensionPixelSize(R.dimen.sizeMargin)
            )
        )
    }

    override fun onRestart() {
        super.onRestart()
        // Runs only when the activity comes back to the foreground after the browser or QR path
        // and an order number exists; the flag is cleared in every case, so a later restart does
        // not prompt again.
        if (awaitingReturn && !order?.versionName.isNullOrEmpty()) {
            val dialog = OrderCheckDialog(this@UpgradeActivity)
            dialog.setOnDismissListener {
                // A forced check shows progress while the order status is fetched.
                checkOrder(true)
            }
            dialog.show()
        }
        awaitingReturn = false
    }

    private fun injectPresenters() {
        AppComponentImpl.builder()
            .setDependencies(getAppComponent())
            .build()
            .inject(this)
        plansPresenter.setView(this)
        plansPresenter.execute(type)
        orderCreatePresenter.setView(this)
        orderUpdatePresenter.setView(this)
        orderCheckPresenter.setView(this)
        enablePresenter.setView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager?.close()
    }

    private fun startGooglePay() {
        // The order is captured in a local value, so the billing callbacks log and use this order
        // even if the field changes while payment is in progress.
        val order = this.order ?: return
        AnalyticsTracker.getInstance().track(
            "action_google_pay", "status", "start pay",
            "name", selectedPlan?.title, "price", selectedPlan?.price,
            "order_no", order.versionName, "purchase_id", order.purchaseId
        )
        // On a successful purchase the analytics event is logged before onPurchased runs; on any
        // error the order is cancelled on the server and the error message is logged.
        billingManager?.purchaseAndConsume(order.purchaseId)
            ?.doOnNext(Consumer<Purchase> { purchase ->
                AnalyticsTracker.getInstance().track(
                    "action_google_pay",
                    "status",
                    "success",
                    "name",
                    selectedPlan?.title,
                    "price",
                    selectedPlan?.price,
                    "order_no",
                    order.versionName,
                    "purchase_id",
                    order.purchaseId,
                    "google_order_no",
                    purchase.orderId
                )
            })
            ?.subscribe(
                Consumer {
                    onPurchased(it)
                },
                Consumer {
                    cancelOrder()
                    AnalyticsTracker.getInstance().track(
                        "action_google_pay",
                        "status",
                        "success",
                        "name",
                        selectedPlan?.title,
                        "price",
                        selectedPlan?.price,
                        "order_no",
                        order.versionName,
                        "purchase_id",
                        order.purchaseId,
                        "message",
                        it.message
                    )
                })
    }


    private fun openAlipayBrowser() {
        // Set before opening the browser so that onRestart knows to offer a check when the user
        // returns.
        awaitingReturn = true
        // Reached only from showUserDetail after a non-null order is stored, so the non-null
        // assertion holds on that path.
        AppNavigator.openBrowser(
            context, order!!.fullUrl,
            CollectionUtils2.newArrayList(order?.baseHost, selectedPlan?.title)
        )
    }

    private fun showQrDialog() {
        awaitingReturn = true
        // The dialog is created once and reused for later orders; its callback sends every check
        // request to checkOrder, which passes along the caller's force flag.
        if (payQuickDialog == null) {
            payQuickDialog = PayQuickDialog(getSelf2())
            payQuickDialog?.callback = (object : PayQuickDialog.CheckCallback {
                override fun requestCheck(force: Boolean) {
                    checkOrder(force)
                }
            })
        }
        payQuickDialog?.show()
        payQuickDialog?.showQrCode(order!!.qrCode, payType, order!!.price, "￥")
    }

    private fun checkOrder(forced: Boolean) {
        orderCheckPresenter.setShowProgress(forced)
        // When order is null the key is built from a null number and a timeout of 0.
        orderCheckPresenter.execute(CheckOrderKey(order?.versionName, order?.timeout ?: 0))
    }

    private fun showPlanDialog(plan: CourseCatalog) {
        // Dismisses any earlier dialog so that only one plan dialog is open at a time.
        if (planDialog != null) {
            planDialog!!.dismiss()
        }
        planDialog = VipPlanDialog(
            context,
            plan, getString(
                if (UserManager.obtainInstance().hasVipAccess()) R.string.plan_renew else R.string.plan_upgrade
            )
        )
        planDialog?.onItemClickListener = (object : VipPlanDialog.OnItemClickListener {

            override fun onItemClick(payChannel: String, type: Int) {
                // The type is stored before the order is created so that showQrDialog can read it
                // once the order arrives.
                payType = type
                createOrder(plan, payChannel)
            }
        })
        planDialog?.show()
    }

    private fun createOrder(plan: CourseCatalog, payChannel: String) {
        // The plan is recorded and the old order dropped before the login check, so a stale order
        // cannot reach onRestart or onPurchased.
        this.selectedPlan = plan
        this.order = null
        requireLogin(Action {
            val request = OrderRequest()
            request.setType(OrderRequest.Type.CREATE)
            request.setPlanId(plan.status)
            request.setPrice(plan.price)
            request.setPayType(payChannel)
            // Quick mode is true only when the remote config list of pay-quick packages exists and
            // contains this channel.
            request.setQuick(isInGoogleSkus(payChannel))
            orderCreatePresenter.execute(request)
        })
    }

    private fun onPurchased(purchase: Purchase) {
        // Without both a plan and an order there is nothing to activate, so the purchase is
        // ignored.
        if (selectedPlan == null || order == null) {
            return
        }
        hideLoading2()
        // The SKU details come from the billing manager's cache; if the SKU is not cached, the
        // purchase price field is set to null.
        val skuDetails = billingManager?.getCachedSku(purchase.sku)
        val request = ItemRequest()
        request.setPlanId(selectedPlan!!.status)
        request.setPrice(selectedPlan!!.price)
        request.setOrderId(order!!.id)
        request.setPurchaseNo(purchase.orderId)
        request.setPurchasePrice(skuDetails?.O00000o())
        enablePresenter.execute(request)
        showLoading()
    }

    private fun cancelOrder() {
        val request = MessageRequest()
        request.setOrderId(order?.id.toString())
        request.setStatus(MessageRequest.Status.Cancel)
        orderUpdatePresenter.execute(request)
    }

    private fun showPaySuccessDialog() {
        // Both buttons close this activity; the positive button opens the main screen first.
        AlertDialog.Builder(context)
            .setMessage(
                getString(
                    R.string.dialog_pay_success,
                    selectedPlan?.title
                )
            )
            .setPositiveButton(R.string.dialog_pay_success_positive) { _, _ ->
                AppNavigator.openMain(context)
                finish()
            }
            .setNegativeButton(R.string.text_close) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finish()
            }
            .show()
        // Dismissing the QR dialog here also covers the QR path, where the dialog may still be
        // open behind the success dialog.
        payQuickDialog?.dismiss()
    }

    override fun showCourses(plans: MutableList<CourseCatalog>?) {
        // Replaces the whole list, so a repeated plan load does not add a second copy of the rows.
        itemAdapter?.clearItems()
        itemAdapter?.addItems(plans?.toMutableList(), false)
    }

    override fun showUserDetail(order: ServerConfig2?) {
        this.order = order
        if (order != null) {
            // Order of checks: a timeout equal to the Google channel code starts Play billing,
            // otherwise a non-empty qrCode opens the QR dialog, and anything else goes to the
            // browser.
            if (order.timeout == PayChannel.Google.code) {
                startGooglePay()
            } else if (!order.qrCode.isNullOrEmpty()) {
                showQrDialog()
            } else
                openAlipayBrowser()
        }
    }


    override fun showUserProfile(order: ServerConfig2?) {
        planDialog?.dismiss()
        // cacheDays of 2 counts as paid: the success event is logged, the success dialog shown and
        // the order cleared; any other value, or a null order, logs a cancel event and keeps the
        // order so it can be checked again.
        if (order?.cacheDays == 2) {
            AnalyticsTracker.getInstance()
                .track(
                    "action_alipay",
                    "status",
                    "success",
                    "name",
                    selectedPlan?.title,
                    "price",
                    selectedPlan?.price,
                    "order_no",
                    order.versionName,
                    "purchase_id",
                    order.purchaseId
                )
            showPaySuccessDialog()
            this.order = null
        } else {
            AnalyticsTracker.getInstance()
                .track(
                    "action_alipay",
                    "status",
                    "cancel",
                    "name",
                    selectedPlan?.title,
                    "price",
                    selectedPlan?.price,
                    "order_no",
                    order?.versionName,
                    "purchase_id",
                    order?.purchaseId
                )
        }
    }


    override fun showDialog() {
        // The order is cleared before the dialog so that a later onRestart cannot trigger a check
        // for an order that is already paid.
        order = null

        planDialog?.dismiss()
        showPaySuccessDialog()
    }

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun isToolbarImmersive(): Boolean {
        return true
    }

    private fun isInGoogleSkus(sku: String): Boolean {
        // Returns true only when the remote list exists and contains the given channel string; a
        // missing list gives false.
        return null != RemoteConfig.getInstance()
            .getPayQuickPackages() && RemoteConfig.getInstance().getPayQuickPackages()
            ?.contains(sku) == true
    }

    override fun showNetworkError() {
    }

    /**
     * Declared as an inner class so that its row clicks can call showPlanDialog and read the
     * activity's state.
     */
    inner class ItemAdapter(context: Context) :
        HeaderAdapter<CourseCatalog>(context) {
        /**
         * Data index of the highlighted plan; it starts at 0, so the first plan appears selected
         * before any tap.
         */
        private var selectedPosition: Int = 0

        override fun allowsDuplicates(): Boolean {
            return true
        }

        override fun createHeaderViewHolder(
            parent: ViewGroup,
            inflater: LayoutInflater
        ): BaseViewHolder<CourseCatalog> {
            val view = createView(R.layout.header_upgrade, parent)
            return HeaderHolder(
                view
            )
        }

        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): BaseViewHolder<CourseCatalog> {
            val view = createView(R.layout.item_upgrade, parent)
            return ItemHolder(
                view
            )
        }

        private fun findMatchingPlan(plan: CourseCatalog): CourseCatalog? {
            for (candidate in items) {
                // Matches the one-month plan of the same family, for example plan 5206 finds 5201,
                // because 5201 % 1000 is 201 and both codes divide to 5 by 1000.
                if (candidate.status % 1000 == 201 && candidate.status / 1000 == plan.status / 1000) {
                    return candidate
                }
            }
            return null
        }

        inner class HeaderHolder(view: View) : BaseViewHolder<CourseCatalog>(view) {
            private val bannerAdapter: BannerAdapter = BannerAdapter()
            private val bannerPager: BannerViewPager<Banner, BannerHolder>

            init {
                bannerPager =
                    itemView.findViewById<BannerViewPager<Banner, BannerHolder>>(
                        R.id.banner
                    )
                // Ties the banner pager to the activity lifecycle so that it follows the
                // activity's start and stop.
                bannerPager.setLifecycleRegistry(this@UpgradeActivity.lifecycle)
                bannerPager.setAdapter(bannerAdapter)
                // Every header shares the same banner list from the companion object.
                bannerPager.create(bannerItems())
            }

            override fun bind(i: Int, item: CourseCatalog?) {
            }

            inner class BannerAdapter :
                com.zhpan.bannerview.BaseBannerAdapter<Banner, BannerHolder>() {
                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View,
                    viewType: Int
                ): BannerHolder {
                    return BannerHolder(itemView)
                }

                override fun onBind(
                    holder: BannerHolder?,
                    data: Banner?,
                    position: Int,
                    size: Int
                ) {
                    holder?.bindData(data, position, size)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_upgrade_banner
                }
            }

            inner class BannerHolder(private val holderView: View) :
                com.zhpan.bannerview.BaseViewHolder<Banner>(holderView) {
                private val colors =
                    arrayOf<Int>(
                        Color.parseColor("#e4f2f6"),
                        Color.parseColor("#ffe5d8"),
                        Color.parseColor("#a9e5ff"),
                        Color.parseColor("#e5def9")
                    )

                override fun bindData(tag: Banner?, i: Int, count: Int) {
                    if (tag != null) {
                        holderView.findViewById<ImageView>(R.id.image)
                            .setImageResource(
                                tag.icon
                            )
                        holderView.findViewById<TextView>(R.id.textTitle).text =
                            tag.name
                        // Tints cycle through the four colours by position, so position 5 uses
                        // colors[1].
                        holderView.setBackgroundTintList(ColorStateList.valueOf(colors[i % 4]))
                    }
                }

            }
        }

        inner class ItemHolder(view: View) :
            BaseViewHolder<CourseCatalog>(view) {
            init {
                itemView.setOnClickListener {
                    selectedPosition = selectedPosition
                    // toDataPosition turns the adapter position, which includes the header, into a
                    // data index; refreshing from row 1 rebinds all plan rows so that the old
                    // highlight clears.
                    selectedPosition = toDataPosition(position)
                    notifyItemRangeChanged(1, items.size)
                    showPlanDialog(itemObject)
                }
            }

            override fun bind(i: Int, item: CourseCatalog) {
                // The bind index is compared with selectedPosition, a data index, to set the
                // highlight.
                val isChecked = selectedPosition == i
                itemView.isSelected = isChecked
                itemView.findViewById<TextView>(R.id.textName).text = item.title
                // Factors of 1 or more show a per-month price, for example a code ending 203 with
                // displayPrice 30 shows 30 / 3 = 10.00; smaller factors, and the 0 fallback, show
                // the plain price.
                itemView.findViewById<TextView>(R.id.textPrice).text =
                    if (monthlyFactor() >= 1f) getContext2().getString(
                        R.string.account_upgrade_unit_monthly_format, String.format(
                            "%.2f",
                            itemObject.displayPrice.toFloat() / monthlyFactor()
                        )
                    ) else getContext2().getString(
                        R.string.account_upgrade_unit_format, String.format(
                            "%.2f",
                            itemObject.displayPrice.toFloat()
                        )
                    )
                val saving = saving()
                if (saving <= 0) {
                    itemView.findViewById<TextView>(R.id.textSave).visibility =
                        View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.textSave)
                        .setVisibility(View.VISIBLE)
                    itemView.findViewById<TextView>(R.id.textSave).text =
                        getContext2().getString(
                            R.string.account_upgrade_unit_monthly_save_format,
                            String.format("%.0f", saving)
                        )
                }
            }

            // Plan length in months, keyed by the last three digits of the plan code
            private fun monthlyFactor(): Float {
                return when (itemObject.status % 1000) {
                    101 -> 0.034F
                    103 -> 0.1F
                    107 -> 0.25F
                    201 -> 1F
                    203 -> 3F
                    206 -> 6F
                    301 -> 12F
                    else -> 0f
                }
            }

            // Amount saved against paying the matching one-month plan for the same period
            private fun saving(): Float {
                // Example: a matching monthly displayPrice of 10, a factor of 6 and a price of 50
                // give 10 * 6 - 50 = 10, shown as "10"; results of zero or less hide the saving
                // text.
                val plan: CourseCatalog? = findMatchingPlan(itemObject)
                val monthlyPrice = plan?.displayPrice?.toFloat() ?: 1F
                // When no one-month plan is found, a monthly price of 1 is used.
                return monthlyPrice * monthlyFactor() - itemObject.price.toFloat()
            }
        }

    }

    /**
     * Holds the type constants and the banner list; the banners are built once, with text from the
     * application-level strings reached through AppKeeper.
     */
    companion object {

        @JvmField
        val TYPE_FIRST = TransactionRecord.TYPE_FIRST
        @JvmField
        val TYPE_THIRD = TransactionRecord.TYPE_THIRD
        @JvmField
        val TYPE_FOURTH = TransactionRecord.TYPE_FOURTH

        private val banners: ArrayList<Banner> = arrayListOf(
            Banner(
                getString(R.string.account_upgrade_label_1),
                R.drawable.im_upgrade_1
            ), Banner(
                getString(R.string.account_upgrade_label_2),
                R.drawable.im_upgrade_2
            ),
            Banner(
                getString(R.string.account_upgrade_label_3),
                R.drawable.im_upgrade_3
            ),
            Banner(
                getString(R.string.account_upgrade_label_4),
                R.drawable.im_upgrade_4
            )
        )

        /**
         * Uses the application instance rather than an activity, since the companion object has no
         * activity context.
         */
        private fun getString(id: Int): String {
            return AppKeeper.getInstance().getString(id)
        }

        /**
         * Returns the same list instance on every call, so any change made by a caller is seen by
         * every header.
         */
        fun bannerItems(): ArrayList<Banner> {
            return banners
        }


    }


}
