/*
 * Lists VIP plans and takes the user through buying one, either by Google Play billing or through
 * an external web payment page. initLayout injects the five presenters and registers this screen
 * with each of them; onInitView then requests the plans, so injection must happen first. Tapping a
 * plan opens a pay-method dialog. A gift choice leaves for the gift screen, and any other choice
 * creates an order after login. The created order comes back through showUserDetail and is routed
 * by its timeout code. The Google route launches a purchase and sends the result to
 * purchasePresenter; the web route sets awaitingReturn so that onRestart checks the order
 * afterwards. selectedPlan, pendingOrder and awaitingReturn carry state between these callbacks.
 */
package com.ixletro.app.vpn.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.O000OO00;
import com.android.billingclient.api.Purchase;
import com.ixletro.app.AppComponentImpl;
import com.ixletro.app.R;
import com.ixletro.app.CheckOrderKey;
import com.ixletro.app.CheckOrderPresenter;
import com.ixletro.app.CollectionUtils2;
import com.ixletro.app.CreateOrderPresenter2;
import com.ixletro.app.EnableVipPresenter;
import com.ixletro.app.ItemRequest;
import com.ixletro.app.MessageRequest;
import com.ixletro.app.OrderRequest;
import com.ixletro.app.PayChannel;
import com.ixletro.app.ShowNetworkErrorView;
import com.ixletro.app.UpdateOrderPresenter2;
import com.ixletro.app.UserDetailView;
import com.ixletro.app.UserProfileView;
import com.ixletro.app.ShowDialogView;
import com.ixletro.app.RecordListView;
import com.ixletro.app.VipPlansPresenter;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder;
import com.ixletro.app.presentation.bean.user.CourseCatalog;
import com.ixletro.app.presentation.bean.user.ReceiverAddress;
import com.ixletro.app.presentation.bean.user.ServerConfig2;
import com.ixletro.app.presentation.bean.user.TransactionRecord;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.GooglePlayBillingNewActivity;
import com.ixletro.app.vpn.widget.dialog.OrderCheckDialog;
import com.ixletro.app.vpn.widget.dialog.VipPlanListDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements several view interfaces so each presenter registered in initLayout can report back to
 * this one screen.
 */
public class VipPlanListActivity extends GooglePlayBillingNewActivity implements
        UserProfileView, ShowNetworkErrorView, UserDetailView, ShowDialogView, RecordListView {

    /**
     * The plan type used when the launching intent carries no "type" extra.
     */
    public static final int TYPE_DEFAULT = TransactionRecord.TYPE_FIRST;
    public static final int TYPE_UPDATE = TransactionRecord.TYPE_THIRD;
    public static final int TYPE_RENEW = TransactionRecord.TYPE_FOURTH;

    RecyclerView recyclerView;
    PlanAdapter adapter;
    /**
     * Executed with planType in onInitView; the plan list is received by showCourses.
     */
    @Inject
    VipPlansPresenter planPresenter;
    @Inject
    CreateOrderPresenter2 payPresenter;
    @Inject
    UpdateOrderPresenter2 cancelPresenter; //变更一下状态
    /**
     * Receives an ItemRequest after a Google purchase, from both the success and the failure
     * branch of the SKU details lookup.
     */
    @Inject
    EnableVipPresenter purchasePresenter; //google 回调
    /**
     * Runs order checks with an unforced CheckOrderKey after the user returns from the web payment
     * page.
     */
    @Inject
    CheckOrderPresenter actionPresenter;
    String title2;
    /**
     * Read from the "operate" extra, default 1: 2 selects the renewal title, 3 the update title,
     * and any other value the enable title.
     */
    int operateType;
    String dialogTitle;
    /**
     * Holds the pay-method dialog currently shown, so a new one can replace it and later results
     * can dismiss it.
     */
    VipPlanListDialog loadingDialog;
    /**
     * Set in createOrder; the analytics calls, the purchase request and the success dialog read
     * its title and summary, so they expect an order to have been created first.
     */
    CourseCatalog selectedPlan;
    /**
     * The order awaiting payment; cleared when a new order is created and when a check result or
     * purchase confirmation arrives.
     */
    private ServerConfig2 pendingOrder;
    int planType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_plan);
        // With no extras, planType becomes TYPE_DEFAULT and operateType becomes 1, which falls
        // through to the enable title below.
        planType = getIntent().getIntExtra("type", TYPE_DEFAULT);
        operateType = getIntent().getIntExtra("operate", 1);
        title2 = getString(R.string.user_vip_plan);
        switch (operateType) {
            case 2:
                dialogTitle = getString(R.string.user_vip_renewals);
                break;
            case 3:
                dialogTitle = getString(R.string.user_vip_update);
                break;
            default:
                dialogTitle = getString(R.string.user_vip_enable);
                break;
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Concatenates the operation title and the plan title without a separator, for example the
        // renewal string directly followed by the plan string.
        setToolbarTitle(dialogTitle + title2);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        adapter = new PlanAdapter(getSelf());
        recyclerView.setAdapter(adapter);
        // Depends on initLayout having injected planPresenter; the plans arrive later in
        // showCourses.
        planPresenter.execute(planType);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the external payment page: check the pending order once the dialog closes
        if (awaitingReturn && pendingOrder != null && pendingOrder.getVersionName() != null) {
            // The check runs when this dialog is dismissed, not when it is shown.
            OrderCheckDialog checkDialog = new OrderCheckDialog(this);
            checkDialog.setOnDismissListener((dialog) -> onOrderCheckDismissed(dialog));
            checkDialog.show();
        }
        // Reset on every restart, so a later return to this screen without a new web payment
        // triggers no second check.
        awaitingReturn = false;
    }

    /**
     * Reads pendingOrder when the dialog closes; the key is not forced, unlike the one built on
     * the order list screen.
     */
    private void onOrderCheckDismissed(DialogInterface dialog) {
        actionPresenter.execute(new CheckOrderKey(pendingOrder.getVersionName(), pendingOrder.getTimeout()));
    }

    /**
     * Must run before any presenter executes, since each one needs this screen set as its view to
     * deliver results.
     */
    @Override
    protected void initLayout() {
        AppComponentImpl.builder()
                .setDependencies(getAppComponent())
                .build()
                .inject(this);
        planPresenter.setView(this);
        purchasePresenter.setView(this);
        payPresenter.setView(this);
        cancelPresenter.setView(this);
        actionPresenter.setView(this);
    }

    /**
     * Replaces the whole list instead of appending to it, so a repeated load does not duplicate
     * plans.
     */
    @Override
    public void showCourses(List<CourseCatalog> list) {
        adapter.clearItems();
        adapter.addItems(list, false);
    }


    /**
     * Dismisses a visible earlier dialog first, so only one pay-method dialog is on screen at a
     * time.
     */
    private void showPayDialog(CourseCatalog plan) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new VipPlanListDialog(getSelf(), plan, dialogTitle);

        loadingDialog.setOnItemClickListener((tag, viewId) -> onPayMethodSelected(plan, tag, viewId));
        loadingDialog.show();
    }

    private void onPayMethodSelected(CourseCatalog plan, String tag, int viewId) {
        // The tag is compared as text against the Purchase channel code; if that code were 5, only
        // the tag "5" would take the gift path. A null tag never matches and goes to startPay.
        if (String.valueOf(PayChannel.Purchase.getCode()).equals(tag)) {
            trackGiftPaySuccess(plan);
        } else {
            startPay(plan, tag);
        }
    }

    /**
     * A null plan is ignored; otherwise the order is created inside the callback passed to
     * requireLogin.
     */
    private void startPay(CourseCatalog plan, String code) {
        if (plan == null) {
            return;
        }
        requireLogin((address) -> createOrder(plan, code, address));
    }

    /**
     * selectedPlan is set before the request because the callbacks that follow read it. The plan
     * id comes from getStatus() and the price from getSummary().
     */
    private void createOrder(CourseCatalog plan, String code, ReceiverAddress address) {
        selectedPlan = plan;
        pendingOrder = null;
        OrderRequest request = new OrderRequest();
        request.setType(OrderRequest.Type.CREATE);
        request.setPlanId(plan.getStatus());
        request.setPrice(plan.getSummary());
        request.setPayType(code);
        payPresenter.execute(request);
    }

    /**
     * Does nothing without a selected plan or an order. Otherwise it looks up details for
     * purchase.O00000Oo() and sends the purchase to purchasePresenter whether the lookup succeeds
     * or fails.
     */
    private void verifyGooglePurchase(ServerConfig2 order, Purchase purchase) {
        if (selectedPlan == null || order == null) {
            return;
        }
        hideLoading();
        querySkuDetails(purchase.O00000Oo()).subscribe(
                (details) -> onPurchaseVerified(order, purchase, details),
                (e) -> onPurchaseVerifyFailed(order, purchase, e)
        );
    }

    /**
     * The success branch adds the purchase price taken from the looked-up details to the request.
     */
    private void onPurchaseVerified(ServerConfig2 order, Purchase purchase, O000OO00 details) {
        ItemRequest request = new ItemRequest();
        request.setPlanId(selectedPlan.getStatus());
        request.setPrice(selectedPlan.getSummary());
        request.setOrderId(order.getVersionCode());
        request.setPurchaseNo(purchase.O000000o());
        request.setPurchasePrice(details.O00000o());
        purchasePresenter.execute(request);
        hideLoading2();
    }

    /**
     * Sends the same request as the success branch but without a purchase price, since no details
     * were obtained.
     */
    private void onPurchaseVerifyFailed(ServerConfig2 order, Purchase purchase, Throwable e) {
        ItemRequest request = new ItemRequest();
        request.setPlanId(selectedPlan.getStatus());
        request.setPrice(selectedPlan.getSummary());
        request.setOrderId(order.getVersionCode());
        request.setPurchaseNo(purchase.O000000o());
        purchasePresenter.execute(request);
        hideLoading2();
    }

    /**
     * Stores the order first so later callbacks can reach it. If the timeout field equals the
     * Google channel code, Google billing starts; any other value opens the web page.
     */
    @Override
    public void showUserDetail(ServerConfig2 entity) {
        pendingOrder = entity;
        if (PayChannel.Google.getCode() == entity.getTimeout()) {
            startGooglePay(entity);
        } else {
            openAlipay(entity);
        }
    }


    /**
     * Opens the gift purchase screen and logs the plan; no order is created on this path.
     */
    private void trackGiftPaySuccess(CourseCatalog plan) {
        AppNavigator.openGiftPurchase(getSelf());
        AnalyticsTracker.getInstance().track("action_outline_pay_gift",
                "status", "general order",
                "name", plan.getTitle(),
                "price", plan.getSummary());
    }

    /**
     * Set by openAlipay and consumed by onRestart.
     */
    private boolean awaitingReturn = false;

    private void openAlipay(ServerConfig2 order) {
        awaitingReturn = true;
        // The page title is formatted from the order's update URL field and the selected plan's
        // title.
        AppNavigator.openWebPage(getSelf(), order.getFullUrl(), CollectionUtils2.formatPrice(order.getUpdateUrl(), selectedPlan.getTitle()));
    }

    private void startGooglePay(ServerConfig2 order) {
        // An empty purchase id stops the flow here, before any analytics event or billing launch.
        if (TextUtils.isEmpty(order.getUpdateMessage())) {
            return;
        }
        AnalyticsTracker.getInstance().track("action_google_pay",
                "status", "start pay",
                "name", selectedPlan.getTitle(),
                "price", selectedPlan.getSummary(),
                "order_no", order.getVersionName(),
                "purchase_id", order.getUpdateMessage());
        // doOnNext logs the success event before the subscriber starts verification, so the event
        // is recorded even if verification then returns early.
        launchPurchaseFlow(order.getUpdateMessage(), order.getVersionName(), false)
                .doOnNext((p) -> trackGooglePaySuccess(order, p))
                .subscribe(
                        (p) -> onGooglePurchase(order, p),
                        (e) -> onGooglePayError(order, e));
    }

    private void trackGooglePaySuccess(ServerConfig2 order, Purchase p) {
        AnalyticsTracker.getInstance().track("action_google_pay",
                "status", "success",
                "name", selectedPlan.getTitle(),
                "price", selectedPlan.getSummary(),
                "order_no", order.getVersionName(),
                "purchase_id", order.getUpdateMessage(),
                "google_order_no", p.O000000o()
        );
    }

    private void onGooglePurchase(ServerConfig2 order, Purchase purchase) {
        verifyGooglePurchase(order, purchase);
    }

    /**
     * Cancels the pending order before logging, and cancelOrder reads pendingOrder, which
     * showUserDetail set before billing started.
     */
    private void onGooglePayError(ServerConfig2 order, Throwable e) {
        String msg = e.getMessage();
        cancelOrder();
        AnalyticsTracker.getInstance().track("action_google_pay",
                "status", "success",
                "name", selectedPlan.getTitle(),
                "price", selectedPlan.getSummary(),
                "order_no", order.getVersionName(),
                "purchase_id", order.getUpdateMessage(),
                "message", msg
        );
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Clears pendingOrder, then subscribes to verifyLastPurchase; the pay dialog is dismissed
     * right away, without waiting for that result.
     */
    @Override
    public void showDialog() {
        pendingOrder = null;
        verifyLastPurchase().subscribe((passed) -> onCheckPassed(passed), Throwable::printStackTrace);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The emitted value is not inspected, so any value that arrives, true or false, opens the
     * success dialog.
     */
    private void onCheckPassed(Boolean passed) {
        showPaySuccessDialog();
    }

    /**
     * Needs a non-null pendingOrder, whose version code is sent as the order id with Cancel
     * status.
     */
    public void cancelOrder() {
        MessageRequest message = new MessageRequest();
        message.setOrderId(String.valueOf(pendingOrder.getVersionCode()));
        message.setStatus(MessageRequest.Status.Cancel);
        cancelPresenter.execute(message);

    }

    /**
     * Only cache days 2 counts as paid and shows the success dialog; every other value is logged
     * as a cancel, with no message to the user.
     */
    @Override
    public void showUserProfile(ServerConfig2 entity) {
        pendingOrder = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (entity.getCacheDays() == 2) {
            AnalyticsTracker.getInstance().track("action_alipay",
                    "status", "success",
                    "name", selectedPlan.getTitle(),
                    "price", selectedPlan.getSummary(),
                    "order_no", entity.getVersionName(),
                    "purchase_id", entity.getUpdateMessage());
            showPaySuccessDialog();
        } else {
            AnalyticsTracker.getInstance().track("action_alipay",
                    "status", "cancel",
                    "name", selectedPlan.getTitle(),
                    "price", selectedPlan.getSummary(),
                    "order_no", entity.getVersionName(),
                    "purchase_id", entity.getUpdateMessage());
        }

    }

    /**
     * Both buttons finish this screen; the positive one also opens the main screen first.
     */
    private void showPaySuccessDialog() {
        new AlertDialog.Builder(getSelf())
                .setMessage(getString(R.string.dialog_pay_success, selectedPlan.getTitle()))
                .setPositiveButton(R.string.dialog_pay_success_positive, (dialog, which) -> onPaySuccessConfirm(dialog, which))
                .setNegativeButton(R.string.text_close, (dialog, which) -> onPaySuccessClose(dialog, which))
                .show();
    }

    private void onPaySuccessConfirm(DialogInterface dialog, int which) {
        AppNavigator.openMain(getSelf());
        finish();
    }

    private void onPaySuccessClose(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    class PlanAdapter extends AdapterPlus<CourseCatalog> {

        PlanAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<CourseCatalog> createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new PlanViewHolder(inflateView(R.layout.item_vip_plan, parent));
        }

        class PlanViewHolder extends BaseViewHolder<CourseCatalog> {

            /**
             * Ten colors listed twice, indexed directly by list position, so positions 0 through
             * 19 have a color; for example, position 12 gets colorVip3.
             */
            private final int[] vipColors = new int[]{
                    R.color.colorVip1,
                    R.color.colorVip2,
                    R.color.colorVip3,
                    R.color.colorVip4,
                    R.color.colorVip5,
                    R.color.colorVip6,
                    R.color.colorVip7,
                    R.color.colorVip8,
                    R.color.colorVip9,
                    R.color.colorVip10,
                    R.color.colorVip1,
                    R.color.colorVip2,
                    R.color.colorVip3,
                    R.color.colorVip4,
                    R.color.colorVip5,
                    R.color.colorVip6,
                    R.color.colorVip7,
                    R.color.colorVip8,
                    R.color.colorVip9,
                    R.color.colorVip10,

            };

            TextView nameView;
            TextView name2View;
            TextView priceView;
            TextView durationView;
            ImageView iconView;

            PlanViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.textName);
                name2View = itemView.findViewById(R.id.textName2);
                priceView = itemView.findViewById(R.id.textPrice);
                durationView = itemView.findViewById(R.id.textDuration);
                iconView = itemView.findViewById(R.id.image);
                itemView.setOnClickListener((v) -> onItemClick(v));
            }

            /**
             * getData() is read at click time, so the dialog and the event use the plan the
             * recycled holder currently shows.
             */
            private void onItemClick(View v) {
                showPayDialog(getData());
                AnalyticsTracker.getInstance().track("click_vip_plan_item",
                        "name", getData().getTitle());
            }

            @Override
            public void bind(int position, CourseCatalog entity) {
                nameView.setText(entity.getSubtitle());
                ColorStateList vipColor = ColorStateList.valueOf(getResources().getColor(vipColors[position]));
                iconView.setImageTintList(vipColor);
                name2View.setText(entity.getTitle());
                // Prefixes the summary with the fullwidth yen sign, so a summary of "30" shows as
                // "￥30".
                priceView.setText(String.format("\uffe5%s", entity.getSummary()));
                durationView.setText(entity.getCoverUrl());
            }
        }

    }


}
