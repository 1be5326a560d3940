/*
 * Lists daily lucky-draw log entries on top of SimplePlusPresenterActivity, which takes its list
 * presenter from getPresenter and its adapter from createAdapter. luckyListPresenter is injected
 * inside showLoading, so getPresenter returns null until showLoading has run at least once. The
 * nested LuckyLogAdapter inflates item_daily_lucky_log rows and fills each one from a PayOrder
 * item.
 */
package com.ixletro.app.vpn.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.app.AppComponentImpl;
import com.ixletro.app.R;
import com.ixletro.app.DailyLuckyLogsPresenter;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder;
import com.ixletro.app.presentation.bean.user.PayOrder;
import com.ixletro.app.vpn.ui.SimplePlusPresenterActivity;

import javax.inject.Inject;

public class DailyLuckyListActivity extends SimplePlusPresenterActivity {
    @Inject
    DailyLuckyLogsPresenter luckyListPresenter;

    @Override
    public PlanRequestPresenter getPresenter() {
        // Returns whatever the last injection stored, which is null before showLoading has run.
        return getLuckyListPresenter();
    }

    @Override
    protected AdapterPlus createAdapter() {
        return createAdapter4();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        getMessageHelper();
    }

    @Override
    public void showLoading() {
        // Each call builds a new component and injects again, replacing luckyListPresenter; no
        // loading indicator is shown here.
        AppComponentImpl.builder().setDependencies(getAppComponent()).build().inject(this);
    }

    protected DailyLuckyListActivity.LuckyLogAdapter createAdapter4() {
        return new DailyLuckyListActivity.LuckyLogAdapter(getSelf());
    }

    public DailyLuckyLogsPresenter getLuckyListPresenter() {
        return luckyListPresenter;
    }

    class LuckyLogAdapter extends AdapterPlus<PayOrder> {

        public LuckyLogAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<PayOrder> createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            // Every view type gets the same row layout and holder.
            return new LuckyLogAdapter.LuckyLogViewHolder(inflateView(R.layout.item_daily_lucky_log, parent));
        }

        class LuckyLogViewHolder extends BaseViewHolder<PayOrder> {
            TextView nameView, dateView;

            LuckyLogViewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.textName);
                dateView = v.findViewById(R.id.textDate);
            }

            @Override
            public void bind(int position, PayOrder item) {
                // The row shows two PayOrder fields: the payment token in the name cell and the
                // callback URL in the date cell.
                nameView.setText(item.getPaymentToken());
                dateView.setText(item.getCallbackUrl());
            }
        }
    }
}
