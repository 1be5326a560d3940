/*
 * Shows a list of traffic plans, lets the user choose a payment type for one, asks the server for
 * an order and pays it either through Google Play billing or on an external web page. The plan and
 * order fields tie these steps together. A repeat purchase of the same plan reuses the stored
 * order, and a finished, failed or opened payment clears it. The Dagger injection in
 * initPresenters must run before any presenter is touched. The billing connection opened in
 * onInitView is closed in onDestroy.
 */
package com.ixletro.app.vpn.ui.connect

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import rx.functions.Action1
import io.reactivex.functions.Consumer
import com.ixletro.app.R
import com.ixletro.app.CheckOrderKey
import com.ixletro.app.CheckOrderPresenter
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.CreateOrderPresenter
import com.ixletro.app.DaggerActivityComponent
import com.ixletro.app.DividerDecoration
import com.ixletro.app.HideLoadingView
import com.ixletro.app.MessageRequest
import com.ixletro.app.OpenPlanPresenter
import com.ixletro.app.OrderRequest
import com.ixletro.app.PayChannel
import com.ixletro.app.PayEnableRequest
import com.ixletro.app.PlanListPresenter
import com.ixletro.app.PlanListView
import com.ixletro.app.ShowLoadingView
import com.ixletro.app.StateView
import com.ixletro.app.TrafficPlan2
import com.ixletro.app.UpdateOrderPresenter
import com.ixletro.app.UserProfileView
import com.ixletro.app.UserView
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.presentation.bean.user.ReceiverAddress
import com.ixletro.app.presentation.bean.user.ServerConfig2
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.LineDialogHelper
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.utils.BillingManager
import com.ixletro.app.vpn.widget.dialog.OrderCheckDialog
import com.ixletro.app.vpn.widget.dialog.TrafficPlanListDialog
import java.util.Date
import javax.inject.Inject

/**
 * Acts as the view for every injected presenter, so each presenter's callbacks land in the
 * overrides below.
 */
class TrafficPlanActivity : ParentActivity(), UserView, ShowLoadingView,
    HideLoadingView, PlanListView, UserProfileView {
    @Inject
    lateinit var planPresenter: PlanListPresenter

    @Inject
    lateinit var mEnablePresenter: OpenPlanPresenter

    @Inject
    lateinit var orderPresenter: CreateOrderPresenter

    @Inject
    lateinit var mOrderUpdatePresenter: UpdateOrderPresenter

    @Inject
    lateinit var mOrderCheckPresenter: CheckOrderPresenter
    private var adapter: PlanAdapter? = null
    /**
     * Plan of the order in progress; createOrder compares its id with a tapped plan to decide
     * whether the stored order can be reused.
     */
    private var plan: TrafficPlan2? = null
    /**
     * Server order in progress; it is set by handleOrder and cleared when a new plan is chosen or
     * a payment result arrives.
     */
    private var order: ServerConfig2? = null
    /**
     * Set just before leaving for an external payment page and read once in onRestart.
     */
    private var needCheckOrder: Boolean = false

    /**
     * Lazily created lookup table for getCachedView.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var googlePayHelper: BillingManager? = null
    private var payDialog: TrafficPlanListDialog? = null
    /**
     * Passed to every pay dialog and not reassigned in this class.
     */
    private var payType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_plan)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        (getCachedView(R.id.recycler) as RecyclerView).layoutManager =
            LinearLayoutManager(getSelf())
        (getCachedView(R.id.recycler) as RecyclerView).addItemDecoration(
            DividerDecoration(
                this@TrafficPlanActivity.resources.getDimensionPixelOffset(R.dimen.sizeMarginSmall2),
                this@TrafficPlanActivity.resources.getDimensionPixelOffset(R.dimen.sizeMarginSmall2), 0))
        adapter = PlanAdapter(getSelf())
        (getCachedView(R.id.recycler) as RecyclerView).adapter = adapter
        // Must come before any presenter use, because the presenters are lateinit and only filled
        // by the injection inside initPresenters.
        initPresenters()
        googlePayHelper = BillingManager(this)
        googlePayHelper?.startConnection()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from an external payment page: let the user confirm and re-check the order
        if (needCheckOrder) {
            if (order != null && order?.versionName != null) {
                val dialog = OrderCheckDialog(this)
                // The check runs whenever the dialog is dismissed, whatever the user tapped; a
                // null timeout is sent as -1.
                dialog.setOnDismissListener {
                    mOrderCheckPresenter.execute(
                        CheckOrderKey(order?.versionName, order?.timeout ?: -1))
                }
                dialog.show()
            }
        }
        needCheckOrder = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the connection started in onInitView.
        googlePayHelper?.close()
    }

    override fun onOrderUpdated() {

    }

    private fun initPresenters() {
        DaggerActivityComponent.builder()
            .setAppComponent(appComponent)
            .build()
            .inject(this)
        planPresenter.setView(this)
        // The plan list request starts here, and its result arrives in showPlans.
        planPresenter.execute()
        orderPresenter.setView(this)
        mEnablePresenter.setView(this)
        mOrderUpdatePresenter.setView(this)
        mOrderCheckPresenter.setView(this)
    }

    /**
     * Any pay dialog still showing is dismissed first, so only one is open. The period argument of
     * the click callback is ignored.
     */
    private fun showPayDialog(item: TrafficPlan2) {
        if (payDialog != null && payDialog!!.isShowing) {
            payDialog?.dismiss()
        }
        payDialog = TrafficPlanListDialog(getSelf(), item, payType)
        payDialog?.setItemClickListener(object : TrafficPlanListDialog.OnItemClickListener {
            override fun onItemClick(type: String, period: Int) {
                createOrder(item, type)
            }

        })
        payDialog?.show()
    }

    private fun createOrder(item: TrafficPlan2, payType: String) {
        requireLogin(Action1<ReceiverAddress> {
            // Tapping plan A again after its order exists goes straight to handleOrder. Tapping
            // plan B drops A's order and requests a new one.
            if (order != null && plan != null && plan!!.id == item.id) {
                handleOrder(order)
            } else {
                plan = item
                order = null

                val orderRequest = OrderRequest()
                orderRequest.setType(OrderRequest.Type.CREATE)
                orderRequest.setPlanId(item.id)
                orderRequest.setPrice(item.price)
                orderRequest.setPayType(payType)
                orderPresenter.execute(orderRequest)
            }
        })
    }

    private fun handleOrder(order: ServerConfig2?) {
        this.order = order
        // An order whose timeout equals the Google channel value goes to billing; anything else,
        // including a null order, opens the web page.
        val timeoutPay = PayChannel.Google.value
        if (order != null && timeoutPay == order.timeout) {
            startGooglePay(order)
        } else {
            launchExternalPay(order)
        }
    }

    private fun launchExternalPay(order: ServerConfig2?) {
        // Set before navigating away so that onRestart shows the confirmation dialog when the user
        // comes back.
        needCheckOrder = true
        AppNavigator.openWebPage(
            getSelf(), order?.fullUrl, CollectionUtils2.combine(order?.updateUrl,
                plan?.name))
    }

    private fun startGooglePay(order: ServerConfig2) {
        // updateMessage is the id handed to purchaseAndConsume; without it no purchase is
        // attempted and nothing is tracked.
        if (TextUtils.isEmpty(order.updateMessage)) {
            return
        }
        AnalyticsTracker.getInstance().track("action_google_pay",
            "status", "start pay",
            "name", plan?.name,
            "price", plan?.price,
            "orderNo", order.versionName,
            "purchaseId", order.updateMessage
            )

        // If the billing helper is null, the whole chain is skipped. doOnNext logs each purchase
        // before subscribe hands it to completeGooglePay, and an error first cancels the server
        // order and then logs the throwable message.
        googlePayHelper?.purchaseAndConsume(order.updateMessage)
            ?.doOnNext(Consumer<Purchase> { purchase ->
                AnalyticsTracker.getInstance().track("action_google_pay",
                    "status", "success",
                    "name", plan?.name,
                    "price", plan?.price,
                    "orderNo", order.versionName,
                    "purchaseId", order.updateMessage,
                    "googleOrderNo", purchase.orderId
                )
            })
            ?.subscribe(Consumer<Purchase> { purchase ->
                completeGooglePay(order, purchase)
            }, Consumer<Throwable> { throwable ->
                cancelOrder()
                AnalyticsTracker.getInstance().track("action_google_pay",
                    "status", "success",
                    "name", plan?.name,
                    "price", plan?.price,
                    "orderNo", order.versionName,
                    "purchaseId", order.updateMessage,
                    "message", throwable.message
                    )
            })
    }

    private fun cancelOrder() {
        val updateRequest = MessageRequest()
        // Cancels by versionCode, while the order check in onRestart uses versionName.
        updateRequest.setOrderId(order?.versionCode.toString())
        updateRequest.setStatus(MessageRequest.Status.Cancel)
        mOrderUpdatePresenter.execute(updateRequest)
    }

    private fun completeGooglePay(order: ServerConfig2, purchase: Purchase) {
        // Without a current plan the enable request cannot be built, so the method returns
        // silently.
        val plan = this.plan ?: return
        hideLoading()
        val sku = googlePayHelper?.getCachedSku(purchase.sku)
        val enableRequest = PayEnableRequest()
        enableRequest.setPlanId(plan.id)
        enableRequest.setPrice(plan.price)
        enableRequest.setOrderId(order.versionCode)
        enableRequest.setPurchaseNo(purchase.orderId)
        enableRequest.setPurchasePrice(sku?.O00000o())
        mEnablePresenter.execute(enableRequest)
        // The loading view stays up until the presenter reports back, for example through
        // onPlanOpened.
        showLoading()
    }

    override fun showPlans(plans: List<TrafficPlan2>) {
        // Clears the list before adding, so every result replaces the previous list instead of
        // appending to it.
        adapter?.clearItems()
        adapter?.addItems(plans, false)
    }

    override fun showUser(order: ServerConfig2) {
        // The order delivered here is stored and routed to the billing or web path by handleOrder.
        handleOrder(order)
    }

    override fun onPlanOpened() {
        // Clearing the order makes the next purchase create a fresh one instead of reusing the
        // paid one.
        order = null
        showPaySuccessDialog()
        payDialog?.dismiss()
    }

    private fun showPaySuccessDialog() {
        // Both buttons finish this activity; only the positive one opens the traffic manager
        // first.
        AlertDialog.Builder(getSelf())
            .setMessage(getString(R.string.dialog_pay_success, plan?.name))
            .setPositiveButton(R.string.dialog_pay_success_positive,
                DialogInterface.OnClickListener { dialog, which1 ->
                    AppNavigator.openTrafficManager(getSelf())
                    this@TrafficPlanActivity.finish()
                })
            .setNegativeButton(R.string.text_close,
                DialogInterface.OnClickListener { dialog, which2 ->
                    dialog.dismiss()
                    this@TrafficPlanActivity.finish()
                })
            .show()
    }

    override fun showUserProfile(order: ServerConfig2?) {
        // The stored order is cleared whatever the outcome, so a retry always creates a new order.
        this.order = null
        payDialog?.dismiss()
        // Only cacheDays equal to 2 counts as a successful external payment; any other value,
        // including a null order, is tracked as cancelled.
        if (order?.cacheDays == 2) {
            AnalyticsTracker.getInstance().track("action_alipay",
                "status", "success",
                "name", plan?.name,
                "price", plan?.price,
                "orderNo", order.versionName,
                "purchaseId", order.updateMessage
                  )
            showPaySuccessDialog()
        } else {
            AnalyticsTracker.getInstance().track("action_alipay",
                "status", "cancel",
                "name", plan?.name,
                "price", plan?.price,
                "orderNo", order?.versionName,
                "purchaseId", order?.updateMessage
                  )
        }
    }

    inner class PlanAdapter(context: Context) : AdapterPlus<TrafficPlan2>(context) {
        override fun createViewHolder(parent: ViewGroup?, viewType: Int, inflater: LayoutInflater): BaseViewHolder<TrafficPlan2> {
            return PlanViewHolder(createView(R.layout.item_traffic_plan, parent))
        }

        inner class PlanViewHolder(itemView: View) : BaseViewHolder<TrafficPlan2>(itemView) {
            init {
                // The listener is attached once per holder and passes itemObject to showPayDialog.
                itemView.findViewById<Button>(R.id.btnBuy).setOnClickListener {
                    showPayDialog(itemObject)
                }
            }

            override fun bind(position: Int, data: TrafficPlan2?) {
                itemView.findViewById<TextView>(R.id.textName).text = data?.name
                itemView.findViewById<TextView>(R.id.textPrice).text = data?.price
                itemView.findViewById<TextView>(R.id.textDesc).text =
                    Html.fromHtml(data?.description ?: "")
                // A negative expireTime means the plan is unlimited; a null plan counts as 0 and
                // falls through to the date branch.
                if ((data?.expireTime ?: 0L) < 0){
                    itemView.findViewById<TextView>(R.id.textOverDate).setText(R.string.connect_traffic_plan_over_unlimit)
                }else{
                    // expireTime is taken as seconds: 1700000000 becomes 1700000000000 ms. A null
                    // plan shows the current time.
                    val time = if (data != null) data.expireTime * 1000 else System.currentTimeMillis() + 0
                    itemView.findViewById<TextView>(R.id.textOverDate).text =
                        LineDialogHelper.formatDate(Date(time))
                }
            }
        }
    }

    /**
     * Looks a view up by id once and caches it. A null lookup result is cached too, but because it
     * reads as missing it is searched again on the next call.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
