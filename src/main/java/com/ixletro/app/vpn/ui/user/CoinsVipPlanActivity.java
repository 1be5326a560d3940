/*
 * Shows one coin-priced VIP plan taken from the launching intent and lets the user exchange coins
 * for it in a bottom-sheet dialog. onCreate reads the plan. onInitView fills the page, injects
 * both presenters and asks CoinsInfoPresenter for the user's stats. showUserStat then stores the
 * coin balance and gates the page's exchange button on it. In the dialog the user picks a quantity
 * from 1 to 99, and the total is rechecked against that balance; on submit, requireLogin leads to
 * exchange, which sends a CoinsPlanExchangeKey to the plan presenter and logs an analytics event.
 * showEmpty closes the dialog.
 */
package com.ixletro.app.vpn.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.app.AppComponentImpl;
import com.ixletro.app.R;
import com.ixletro.app.CoinsInfoPresenter;
import com.ixletro.app.CoinsPlanExchangeKey;
import com.ixletro.app.CoinsPlanExchangePresenter;
import com.ixletro.app.ImageLoader;
import com.ixletro.app.ShowEmptyView;
import com.ixletro.app.UserInfoView;
import com.ixletro.app.common.widget.dialog.BottomSheetDialog;
import com.ixletro.app.presentation.bean.user.CoinsVipPlan;
import com.ixletro.app.presentation.bean.user.ReceiverAddress;
import com.ixletro.app.presentation.bean.user.UserStat;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.ui.ParentActivity;
import com.ixletro.app.vpn.widget.AmountChangeView;

import java.util.Objects;

import javax.inject.Inject;

public class CoinsVipPlanActivity extends ParentActivity implements UserInfoView, ShowEmptyView {

    TextView exchangeButton;
    @Inject
    CoinsPlanExchangePresenter planPresenter;
    @Inject
    CoinsInfoPresenter userPresenter;
    BottomSheetDialog exchangeDialog;
    private CoinsVipPlan plan;
    /**
     * Coin balance from the last showUserStat call; it stays 0 until that call, so the dialog's
     * quantity changes disable submit for any positive price.
     */
    private int userCoins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_vip_plan);

        // The plan comes from the "type" extra, and onInitView dereferences it directly, so
        // whoever starts this activity must put a CoinsVipPlan there.
        plan = getIntent().getParcelableExtra("type");
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        exchangeButton = findViewById(R.id.btnExchanged);
        // Starts disabled so the exchange dialog cannot be opened until showUserStat has reported
        // a balance.
        exchangeButton.setEnabled(false);

        ((TextView) findViewById(R.id.textName)).setText(plan.getTitle());
        ((TextView) findViewById(R.id.textExchanged)).setText(String.valueOf(plan.getOriginalPrice()));
        ((TextView) findViewById(R.id.textRemark)).setText(plan.getDescription());
        ((TextView) findViewById(R.id.textRules)).setText(plan.getActionUrl());

        ((TextView) findViewById(R.id.textCoins)).setText(String.valueOf(plan.getPrice()));
        // The cover is loaded from the plan's subtitle value, the same value the exchange dialog
        // uses for its own cover image.
        ImageLoader.load(getSelf(), findViewById(R.id.imageCover), plan.getSubtitle());

        exchangeButton.setOnClickListener(this::onExchangeClick);

        // Injection must run before the presenter calls below, because both presenter fields are
        // unset until it does.
        AppComponentImpl.builder().setDependencies(getAppComponent()).build().inject(this);

        userPresenter.setView(this);
        // The stats request runs without progress or error UI; its result comes back through
        // showUserStat.
        userPresenter.setShowProgress(false);
        userPresenter.setShowError(false);
        userPresenter.execute();

        // Only the view is attached here; the plan presenter is executed later, from exchange.
        planPresenter.setView(this);
    }

    private void onExchangeClick(View v) {
        showExchangeDialog();
    }

    @Override
    public void showUserStat(UserStat userInfo) {
        userCoins = userInfo.getCount();
        // Enabled when the balance covers one unit: 120 coins against a price of 100 enables it,
        // 80 coins does not. The label on the next line follows the enabled state.
        exchangeButton.setEnabled(userCoins >= plan.getPrice());
        exchangeButton.setText(exchangeButton.isEnabled() ? R.string.user_coins_exchange_goods_exchange_enable : R.string.user_coins_exchange_goods_exchange_disable);
    }

    public void showExchangeDialog() {
        // The dialog is built and wired once and kept in exchangeDialog; later calls skip this
        // block and reuse it.
        if (exchangeDialog == null) {
            exchangeDialog = new BottomSheetDialog(getSelf(), R.style.APP_BottomDialog_Transparent);
            exchangeDialog.setContentView(R.layout.dialog_exchange);
            exchangeDialog.show();

            Objects.requireNonNull((View) exchangeDialog.findViewById(R.id.btnClose)).setOnClickListener(this::onNavigationClick);
            Objects.requireNonNull(((TextView) exchangeDialog.findViewById(R.id.textCoins))).setText(String.valueOf(plan.getPrice()));

            Objects.requireNonNull(((TextView) exchangeDialog.findViewById(R.id.textName))).setText(String.valueOf(plan.getTitle()));
            ImageLoader.load(getSelf(), ((ImageView) exchangeDialog.findViewById(R.id.imageCover)), plan.getSubtitle());
        }
        // Covers later calls, when the dialog exists but was dismissed; on the first build show
        // was already called inside the block above.
        if (!exchangeDialog.isShowing()) {
            exchangeDialog.show();
        }

        // Runs on every call: the total is reset to one unit's price, the quantity to 1 and the
        // listeners are attached again, so each opening starts from a single unit.
        TextView submitButton = exchangeDialog.findViewById(R.id.btnSubmit);
        TextView textTotal = exchangeDialog.findViewById(R.id.textTotal);
        textTotal.setText(String.valueOf(plan.getPrice()));

        AmountChangeView amountChangeView = exchangeDialog.findViewById(R.id.amountView);

        // The quantity range is 1 to 99, starting at 1 and moving by 1 per step.
        amountChangeView.setMax(99);
        amountChangeView.setMin(1);
        amountChangeView.setCurrentAmount(1);
        amountChangeView.setChangeMulti(1);
        amountChangeView.setMax(99);
        // Each quantity change recomputes the total and the submit state through updateTotal.
        amountChangeView.setOnAmountChangedListener((amount) -> updateTotal(textTotal, submitButton, amount));

        // The amount view itself is passed, so exchange reads the quantity at submit time rather
        // than when the dialog opened.
        Objects.requireNonNull((View) exchangeDialog.findViewById(R.id.btnSubmit)).setOnClickListener(v -> onSubmitClick(amountChangeView, v));

    }

    private void onNavigationClick(View v) {
        // Dismiss keeps the dialog instance, so the next showExchangeDialog call shows it again
        // instead of rebuilding it.
        exchangeDialog.dismiss();
    }

    private void updateTotal(TextView textTotal, TextView submitButton, int amount) {
        // Total is quantity times unit price, e.g. 3 × 100 = 300; with a balance of 250, submit is
        // disabled and shows the disabled label.
        int total = amount * plan.getPrice();
        Objects.requireNonNull(textTotal).setText(String.valueOf(total));
        submitButton.setEnabled(userCoins >= total);

        submitButton.setText(submitButton.isEnabled() ? R.string.text_submit : R.string.user_coins_exchange_goods_exchange_disable);
    }

    private void onSubmitClick(AmountChangeView amountChangeView, View v) {
        // The exchange runs only inside requireLogin's callback, which supplies a ReceiverAddress.
        requireLogin((address) -> exchange(amountChangeView, address));
    }

    private void exchange(AmountChangeView amountChangeView, ReceiverAddress v) {

        // The request carries the chosen quantity and the plan's VIP days.
        CoinsPlanExchangeKey checkInInput = new CoinsPlanExchangeKey();

        checkInInput.setAmount(amountChangeView.getAmount());
        checkInInput.setVipDays(plan.getVipDays());

        // The single key is wrapped in a one-element array, the form this presenter's execute
        // takes.
        planPresenter.execute(new CoinsPlanExchangeKey[]{checkInInput});
        // The event records quantity, plan title and unit price as name/value string pairs, and is
        // tracked right after execute is called.
        AnalyticsTracker.getInstance().track("click_coins_plan_exchange", "count", String.valueOf(amountChangeView.getAmount()), "name", plan.getTitle(), "price", String.valueOf(plan.getPrice()));

    }

    @Override
    public void showEmpty() {
        // exchangeDialog is null until showExchangeDialog first runs, so this check avoids a
        // NullPointerException in that case.
        if (exchangeDialog != null) {
            exchangeDialog.dismiss();
        }
    }

}
