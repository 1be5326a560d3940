/*
 * Shows the activity_lucky_center layout and makes its layoutLuckyCenter view open the lucky
 * center when tapped. onInitView attaches the click listener, and it passes every tap to
 * AppNavigator.openLuckyCenter with this activity as the context.
 */
package com.ixletro.app.vpn.ui.user;

import android.os.Bundle;
import android.view.View;

import com.ixletro.app.R;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.ParentActivity;

public class LuckyCenterActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_center);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        findViewById(R.id.layoutLuckyCenter).setOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        AppNavigator.openLuckyCenter(getSelf());
    }
}
