/*
 * Shows a web page in the activity_support layout, loading the support URL from RemoteConfig with
 * the user's token appended. A feedback button on the page opens the feedback screen through
 * AppNavigator.
 */
package com.ixletro.app.vpn.ui.base;

import android.os.Bundle;
import android.view.View;

import com.ixletro.app.R;
import com.ixletro.app.data.utils.RemoteConfig;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.ParentPlusWebActivity;

public class SupportActivity extends ParentPlusWebActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_support;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        findViewById(R.id.btnFeedback).setOnClickListener(this::onNavigationClick);
        // The query is built by plain string concatenation, so a support URL S and a token T load
        // S?token=T.
        loadUrl(RemoteConfig.Companion.getInstance().getSupportUrl() + "?token=" + UserManager.obtainInstance().getToken());
    }

    private void onNavigationClick(View v) {
        AppNavigator.openFeedback(getSelf());
    }
}
