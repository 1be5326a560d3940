package com.ixletro.app.vpn.ui.base;

import android.os.Bundle;
import android.view.View;

import com.ixletro.app.AppResources2;
import com.ixletro.app.data.utils.RemoteConfig;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.ParentPlusWebActivity;

public class SupportActivity extends ParentPlusWebActivity {
    @Override
    protected int getLayoutId() {
        return AppResources2.LayoutRes.activity_support;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        findViewById(AppResources2.IdRes.btnFeedback).setOnClickListener(this::onNavigationClick);
        // The token is appended after a literal "?". The support URL must therefore carry no query
        // string of its own, or the result gets a second "?".
        loadUrl(RemoteConfig.Companion.getInstance().getSupportUrl() + "?token=" + UserManager.obtainInstance().getToken());
    }

    private void onNavigationClick(View v) {
        AppNavigator.openFeedback(getSelf());
    }
}
