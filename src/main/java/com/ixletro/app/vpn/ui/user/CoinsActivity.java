/*
 * Shows the user's coin balance above a tabbed pager of three coin log lists, and keeps both
 * current through the coins_changed RxBus tag. onCreate binds the views, shows 0 and registers on
 * the bus. onInitView wires the clicks, builds the three CoinsLogsFragment tabs, injects
 * coinsPresenter and asks it for the balance, which showUserStat writes out. An app bar offset
 * listener allows pull-to-refresh in the lists only while the bar is fully expanded. Each fragment
 * holds its own CoinsLogsPresenter, injected in showLoading, and reloads on the same tag.
 */
package com.ixletro.app.vpn.ui.user;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixletro.app.AppComponentImpl;
import com.ixletro.app.R;
import com.ixletro.app.CoinsInfoPresenter;
import com.ixletro.app.CoinsLogsPresenter;
import com.ixletro.app.DaggerFragmentComponent;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.UserInfoView;
import com.ixletro.app.common.widget.dialog.MessageDialog;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.common.widget.tab.TabTextGroup;
import com.ixletro.app.presentation.bean.user.UserStat;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.ParentActivity;
import com.ixletro.app.vpn.ui.SimplePlusPresenterFragment;
import com.ixletro.app.vpn.utils.PagerFragmentHelper;

import java.util.Objects;

import javax.inject.Inject;

public class CoinsActivity extends ParentActivity implements UserInfoView {
    AppBarLayout appBarLayout;
    TabTextGroup tabGroup;
    ViewPager viewPager;
    TextView coinsText;

    /**
     * Null until the injection in onInitView runs; refreshCoins checks for that.
     */
    @Inject
    CoinsInfoPresenter coinsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        coinsText = findViewById(R.id.textCoins);
        appBarLayout = findViewById(R.id.appbar_layout);
        viewPager = findViewById(R.id.viewPager);
        tabGroup = findViewById(R.id.tabGroup);
        coinsText.setText("0");
        // Lets onCoinsChanged receive coins_changed posts; onDestroy removes the registration
        // again.
        RxBus.get().register(this);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Each action has an icon and a text view, and both are wired to the same handler.
        findViewById(R.id.imageCoinsSign).setOnClickListener(this::onSignClicked);
        findViewById(R.id.text).setOnClickListener(this::onSignClicked);
        findViewById(R.id.imageCoinsRule).setOnClickListener(this::onRuleClicked);
        findViewById(R.id.text2).setOnClickListener(this::onRuleClicked);
        findViewById(R.id.imageCoinsExchange).setOnClickListener(this::onNavigationClick);
        findViewById(R.id.text3).setOnClickListener(this::onNavigationClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Holds the refresh state last pushed to the fragments. lastOffset starts at 0, so a
            // first callback at offset 0 is skipped.
            boolean expanded = true;
            int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (lastOffset == i) {
                    return;
                }

                lastOffset = i;

                // pull-to-refresh is only allowed while the app bar is fully expanded
                boolean enabled = i == 0;
                // Offsets 0, -40, -80, 0 give enabled true, false, false, true. Only -40 and the
                // return to 0 differ from expanded, so the lists are switched twice.
                if (expanded != enabled) {
                    for (int i2 = 0; i2 < logFragments.size(); i2++) {
                        logFragments.valueAt(i2).applyRefreshEnabled(enabled);
                        // expanded is updated inside the loop, so while there are no fragments it
                        // stays as it was, and the next new offset tries again.
                        expanded = enabled;
                    }
                }
            }
        });
        // Each type string becomes that fragment's request keyword in onViewCreated.
        logFragments.put(0, CoinsLogsFragment.newInstance(""));
        logFragments.put(1, CoinsLogsFragment.newInstance("1"));
        logFragments.put(2, CoinsLogsFragment.newInstance("-1"));

        PagerFragmentHelper.setupWithTabs(viewPager, tabGroup, logFragments, getSupportFragmentManager(), 0);

        // Must come before setView below, which would otherwise dereference a null coinsPresenter.
        AppComponentImpl.builder().setDependencies(getAppComponent())
            .build()
            .inject(this);
        coinsPresenter.setView(this);
        refreshCoins();

    }

    private void onSignClicked(View v) {
        AppNavigator.openCoinsSign(getSelf());
    }

    private void onRuleClicked(View v) {
        new MessageDialog.Builder(getSelf2(), R.style.APP_Dialog_Message)
            .setTitle(R.string.user_coins_rules)
            .setMessage(R.string.user_coins_rules_remark)
            .setNegativeButton(R.string.text_confirm, null)
            .create()
            .show();
        AnalyticsTracker.getInstance().trackEvent("click_coins_rule");
    }

    /**
     * Built at construction, so it exists before onInitView fills it or the offset listener reads
     * it.
     */
    SparseArray<CoinsLogsFragment> logFragments = new SparseArray<>();

    private void onNavigationClick(View v) {
        AppNavigator.openCoinsExchange(getSelf());
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer calls a destroyed
        // activity.
        RxBus.get().unregister(this);
    }

    /**
     * Runs on the main thread; the String payload is ignored and only the balance is fetched
     * again.
     */
    @Subscribe(tags = @Tag("coins_changed"), thread = EventThread.MAIN_THREAD)
    public void onCoinsChanged(String str) {
        refreshCoins();
    }

    private void refreshCoins() {
        // Skips events that arrive after registration in onCreate but before injection sets
        // coinsPresenter.
        if (coinsPresenter != null) {
            coinsPresenter.execute();
        }
    }

    @Override
    public void showUserStat(UserStat v) {
        coinsText.setText(String.valueOf(v.getCount()));
    }

    public static class CoinsLogsFragment extends SimplePlusPresenterFragment {
        @Inject
        CoinsLogsPresenter logPresenter;
        String logType;

        @Override
        public PlanRequestPresenter getPresenter() {
            return getLogPresenter();
        }

        @Override
        protected AdapterPlus createAdapter() {
            return createAdapter3();
        }

        /**
         * The type goes into the arguments bundle so onViewCreated can read it, including after
         * the fragment is recreated.
         */
        static CoinsLogsFragment newInstance(String type) {
            CoinsLogsFragment fragment = new CoinsLogsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            RxBus.get().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            RxBus.get().unregister(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // requireNonNull throws if the fragment was made without arguments, that is, not
            // through newInstance.
            logType = Objects.requireNonNull(getArguments()).getString("type");
            getRequestFactory().setKeyword(logType);
            getRecyclerView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            getRecyclerView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        protected CoinsLogAdapter createAdapter3() {
            return new CoinsLogAdapter(getContext());
        }

        @Override
        protected void onFirstDisplay() {
            // Without a presenter nothing loads, and super.onFirstDisplay is not called either.
            if (logPresenter != null) {
                refreshData2();
                super.onFirstDisplay();
            }
        }

        protected void applyRefreshEnabled(boolean enabled) {
            // The activity's offset listener may call this before the list view exists.
            if (getRecyclerView() != null) {
                getRecyclerView().setRefreshEnabled(enabled);
            }
        }

        @Subscribe(tags = @Tag("coins_changed"), thread = EventThread.MAIN_THREAD)
        public void onCoinsChanged(String str) {
            // Reloads this tab on every coins_changed post, alongside the activity's balance
            // refresh.
            refreshData2();
        }

        public CoinsLogsPresenter getLogPresenter() {
            return logPresenter;
        }

        @Override
        public void showLoading() {
            // Builds a new component and re-injects logPresenter on each call; this is where the
            // fragment's @Inject field gets filled.
            DaggerFragmentComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
        }
    }


}
