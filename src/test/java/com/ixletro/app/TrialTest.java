package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdStandIn;
import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.backend.BackendStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/** The free VIP trial offered after a new connection. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        AdStandIn.fillForTest(false);
        ConnectTestSupport.tearDown(server);
    }

    /** Starts the program with ad fill and the connect screen's interstitial as the reward ad. */
    private MainFreeActivity startWithAds(String trialConfig) throws Exception {
        server = AppTest.startBackend();
        ConnectTestSupport.useShadowsocksLines(server);
        server.putConfig("adsRewardableConfig", "1,2");
        server.putConfig("adsIncentive", "1,incentive,30,5000");
        server.putConfig("connectedTrialVipConfig", trialConfig);
        AdStandIn.fillForTest(true);
        MainFreeActivity main = ConnectTestSupport.mainScreenWithLine(server);
        // the day's version/rate notice was already given (else the first connection rates the app)
        ConfigManager.getInstance().setVersionNotified(false);
        // animation frames follow the test's clock, so the connect button's loop still runs when
        // the connection stands, as on a device
        ShadowChoreographer.setPaused(true);
        return main;
    }

    /** Taps connect and answers the VPN consent, which covers and then uncovers the main screen. */
    private static void connect(MainFreeActivity main) throws InterruptedException {
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        main.findViewById(R.id.imageAnimator).performClick();
        ShadowActivity shadow = shadowOf(main);
        step(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowVpnService.setPrepareResult(null);
        ConnectTestSupport.mainScreen.pause().resume();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        step(ConnectManager.INSTANCE::isConnected);
    }

    /** Runs the clock a second at a time, as long as the offer of a new connection may take. */
    private static Dialog awaitDialog(String text) throws InterruptedException {
        for (int i = 0; i < 20 && showing(text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
        }
        return showing(text);
    }

    /** Lets the clock run in short steps (as frames come on a device) until the condition holds. */
    private static void step(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The showing dialog that shows the text, or null. */
    private static Dialog showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && OrderTest.shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void rewardAfterConnectingStartsTheTrialUntilTheDaysLimit() throws Exception {
        MainFreeActivity main = startWithAds("1,1,1800,5");
        connect(main);
        String offer = main.getString(R.string.user_vip_trial_message, "30");
        Dialog offerDialog = awaitDialog(offer);
        ((AlertDialog) offerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step(() -> showing(offer) == null);
        assertFalse(server.log().contains("POST /users/vip/trial"));

        assertTrue(AdStandIn.finishShownAd());
        step(() -> showing(main.getString(R.string.user_vip_trial_success, "30")) != null);
        assertTrue(server.log().contains("POST /users/vip/trial"));
        assertTrue(UserManager.obtainInstance().hasVipAccess());
        assertEquals(1, UserManager.obtainInstance().getVipTrialDailyTimes());

        // after the trial, the day's one trial is used: a new connection offers none
        main.findViewById(R.id.imageAnimator).performClick();
        step(() -> !ConnectManager.INSTANCE.isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1801));
        assertFalse(UserManager.obtainInstance().hasVipAccess());
        server.clearLog();
        connect(main);
        assertNull(awaitDialog(offer));
        assertFalse(server.log().contains("POST /users/vip/trial"));
    }
}
