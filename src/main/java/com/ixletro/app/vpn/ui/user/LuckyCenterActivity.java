package com.ixletro.app.vpn.ui.user;

import android.os.Bundle;
import android.view.View;

import com.ixletro.app.AppResources2;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.ParentActivity;

/**
 * This screen has one action: tapping layoutLuckyCenter opens the lucky center through
 * AppNavigator.
 */
public class LuckyCenterActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources2.LayoutRes.activity_lucky_center);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(AppResources2.IdRes.layoutLuckyCenter).setOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        AppNavigator.openLuckyCenter(getSelf());
    }
}
