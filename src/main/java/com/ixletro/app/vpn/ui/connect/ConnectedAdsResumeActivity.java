/*
 * Shows the activity_connected_ads_resume layout, logs that it has started, and then closes itself
 * by calling onBackPressed when a half-second timer finishes.
 */
package com.ixletro.app.vpn.ui.connect;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixletro.app.R;
import com.ixletro.app.vpn.ui.ParentActivity;

public class ConnectedAdsResumeActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connected_ads_resume);
        log("启动ConnectedAdsResumeActivity并关闭");
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Total time and interval are both 500 ms, so the timer finishes 500 ms after it starts,
        // and the empty onTick does nothing in between.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                onBackPressed();
            }
        }.start();
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }
}
