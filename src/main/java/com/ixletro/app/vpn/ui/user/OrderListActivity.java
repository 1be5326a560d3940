/*
 * Shows the user's orders in a spaced list and lets the user re-check an order's payment from its
 * row. Each row's check button builds a forced CheckOrderKey from the row's order and hands it to
 * the check presenter. That presenter reports back through showUserProfile, which shows a dialog
 * that leads to the main screen or a snackbar, depending on the order's cache-days value. Both
 * injected presenters are null until showLoading has run, so the list presenter and the row
 * buttons rely on that call having happened first.
 */
package com.ixletro.app.vpn.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.ixletro.app.AppComponentImpl;
import com.ixletro.app.R;
import com.ixletro.app.CheckOrderKey;
import com.ixletro.app.CheckOrderPresenter;
import com.ixletro.app.CollectionUtils2;
import com.ixletro.app.DividerDecoration;
import com.ixletro.app.OrderListPresenter;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.UserProfileView;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder;
import com.ixletro.app.presentation.bean.user.ServerConfig2;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.SimplePlusPresenterActivity;

import javax.inject.Inject;

public class OrderListActivity extends SimplePlusPresenterActivity implements UserProfileView {


    /**
     * Returned by getPresenter, so it is the presenter the base list screen works with.
     */
    @Inject
    OrderListPresenter orderPresenter;
    /**
     * Registered with this screen as its view in showLoading, so check results arrive in
     * showUserProfile.
     */
    @Inject
    CheckOrderPresenter orderOperator;

    /**
     * Goes through getOrderPresenter, so it returns null if showLoading has not yet injected the
     * fields.
     */
    @Override
    public PlanRequestPresenter getPresenter() {
        return getOrderPresenter();
    }

    @Override
    protected AdapterPlus createAdapter() {
        return createOrderAdapter();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The same small-margin dimension is passed for all three spacing values, so the dividers
        // use one uniform size.
        getRecyclerView().getRecycler().addItemDecoration(new DividerDecoration(
                getSelf().getResources().getDimensionPixelOffset(R.dimen.sizeMarginSmall2),
                getSelf().getResources().getDimensionPixelOffset(R.dimen.sizeMarginSmall2),
                getSelf().getResources().getDimensionPixelOffset(R.dimen.sizeMarginSmall2)
        ));
        getMessageHelper();
    }


    /**
     * Kept separate from createAdapter so the adapter keeps its OrderAdapter type, which gives the
     * rows their check buttons.
     */
    protected OrderAdapter createOrderAdapter() {
        return new OrderAdapter(getSelf());
    }


    /**
     * Builds a component from the app component, injects both presenter fields, and only then
     * binds the check presenter to this view, since setView needs the injected instance.
     */
    @Override
    public void showLoading() {
        AppComponentImpl.builder()
                .setDependencies(getAppComponent())
                .build()
                .inject(this);
        orderOperator.setView(this);
    }


    public OrderListPresenter getOrderPresenter() {
        return orderPresenter;
    }

    /**
     * The order is treated as paid only when getCacheDays() is exactly 2, which opens the dialog;
     * any other value, for example 0 or 1, shows a snackbar lasting 10000 ms (ten seconds) with a
     * confirm action.
     */
    @Override
    public void showUserProfile(ServerConfig2 entity) {
        if (entity.getCacheDays() == 2) {
            new AlertDialog.Builder(getSelf())
                    .setMessage(R.string.order_check_success)
                    .setPositiveButton(R.string.dialog_pay_success_positive, (dialog, which) -> onDialogConfirm(dialog, which))
                    .setNegativeButton(R.string.text_close, null)
                    .show();
        } else {
            Snackbar.make(getWindow().getDecorView(), R.string.order_check_failure, 10000)
                    .setAction(R.string.text_confirm, (v) -> onNavigationClick(v))
                    .show();
        }
    }

    /**
     * Opens the main screen first, then closes the dialog that started it.
     */
    private void onDialogConfirm(DialogInterface dialog, int which) {
        AppNavigator.openMain(getSelf());
        dialog.dismiss();
    }

    private static void onNavigationClick(View v) {
    }


    /**
     * Binds each ServerConfig2 order to the item_order layout.
     */
    class OrderAdapter extends AdapterPlus<ServerConfig2> {

        OrderAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<ServerConfig2> createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new OrderViewHolder(inflateView(R.layout.item_order, parent));
        }

        class OrderViewHolder extends BaseViewHolder<ServerConfig2> {

            private View checkButton;

            /**
             * The button is looked up once per holder, and the listener reads getData() when
             * clicked, so a recycled holder checks whichever order it currently shows.
             */
            OrderViewHolder(View itemView) {
                super(itemView);
                checkButton = itemView.findViewById(R.id.btnCheck);
                checkButton.setOnClickListener((v) -> onCheckClick(v));
            }

            private void onCheckClick(View v) {
                // The key takes the order's version name and timeout, and the force flag asks for
                // a check even where one would otherwise be skipped.
                CheckOrderKey key = new CheckOrderKey(getData().getVersionName(), getData().getTimeout());
                key.setForceCheck(true);
                orderOperator.execute(key);
            }

            /**
             * Looks up every text view on each bind and fills it with a formatted string or a raw
             * field of the order; the price comes from CollectionUtils2.formatPrice on the share
             * and help URL fields.
             */
            @Override
            public void bind(int position, ServerConfig2 entity) {
                ((TextView) itemView.findViewById(R.id.textNo)).setText(
                        getContext2().getString(R.string.order_no_format, entity.getVersionName()));
                ((TextView) itemView.findViewById(R.id.textPlan)).setText(
                        getContext2().getString(R.string.order_plan_format, entity.getUpdateUrl()));
                ((TextView) itemView.findViewById(R.id.textPrice)).setText(
                        CollectionUtils2.formatPrice(entity.getShareUrl(), entity.getHelpUrl()));
                ((TextView) itemView.findViewById(R.id.textType)).setText(
                        getContext2().getString(R.string.order_type_format, entity.getServiceTel()));
                ((TextView) itemView.findViewById(R.id.textDate)).setText(
                        entity.getAgreementUrl());
                ((TextView) itemView.findViewById(R.id.textState)).setText(
                        entity.getPrivacyUrl());
                ((TextView) itemView.findViewById(R.id.textPayType)).setText(
                        getContext2().getString(R.string.order_pay_type_format, entity.getTermsUrl()));
                ((TextView) itemView.findViewById(R.id.textPayPurchaseNo)).setText(
                        getContext2().getString(R.string.order_pay_purchase_no_format, entity.getChannel()));

                // the check button is only offered for unfinished orders with a timeout above 201
                boolean showCheck = entity.getCacheDays() != 2 && entity.getTimeout() > 201;
                // Worked cases: cache days 1 with timeout 202 shows the button; cache days 1 with
                // timeout 201 hides it; cache days 2 hides it at any timeout. GONE also frees the
                // button's space in the row.
                checkButton.setVisibility(showCheck ? View.VISIBLE : View.GONE);
            }
        }

    }
}
