/*
 * Runs the connect flow twice on a guest main screen under Robolectric, against a local backend
 * whose lines are switched to Shadowsocks. The first connection has no ad fill; the test idles the
 * main looper until the state text reads connected and checks for a click_vpn_connect analytics
 * event. It then disconnects, turns ad fill on and connects again, checking ConfigManager's
 * connection count and AdGate. tearDown clears the static fill flag and stops the tunnel, screen
 * and backend so the next test starts clean.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdStandIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.backend.BackendStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ads flows on the ad stand-in (every load fails until the test fills them): a connection
 * from the program's start completes without an interstitial and records its analytics events; the
 * second connection, with ads filled, shows the connect screen's interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set inside the test so tearDown can stop it; it stays null if startBackend throws, and
     * ConnectTestSupport.tearDown skips a null server.
     */
    private BackendStandIn server;

    @After
    public void tearDown() {
        // The fill flag is set through a static call, so it is cleared here to keep it from
        // carrying into the next test.
        AdStandIn.fillForTest(false);
        ConnectTestSupport.tearDown(server);
    }

    @Test
    public void withNoAdAConnectionCompletesAndWithAdsTheSecondShowsTheInterstitial() throws Exception {
        server = AppTest.startBackend();
        ConnectTestSupport.useShadowsocksLines(server);
        // Put before the guest main screen is built, so the value is present from the app's first
        // requests.
        server.putConfig("adsInitializedConnect", "1,initializedconnect,30,5000");
        MainFreeActivity main = SupportTestSupport.startAsGuest(server);
        // Waits until the line label leaves its loading text, meaning a line has loaded; it fails
        // after 10 s.
        AppTest.idleUntil(() -> !ConnectTestSupport.text(main, R.id.textLine)
                .equals(main.getString(R.string.connect_line_loading)), 10_000);
        // Clearing here keeps startup events out of the analytics assertion, so it sees only
        // events from the connect tap onward.
        FirebaseAnalytics.clearRecordedEvents();

        ConnectTestSupport.connect(main);
        String connected = main.getString(R.string.connect_state_success_format, "Free 1");
        // The state text changes through delayed main-looper tasks, so the looper clock is
        // advanced one second at a time, at most 40 times, until the text matches.
        for (int i = 0; i < 40 && !connected.equals(ConnectTestSupport.text(main, R.id.textState)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(connected, ConnectTestSupport.text(main, R.id.textState));
        // The recorded event list is the failure message, so a missing event shows what was logged
        // instead.
        assertTrue(FirebaseAnalytics.recordedEvents().toString(), FirebaseAnalytics.recordedEvents().stream()
                .anyMatch(e -> e.name.equals("click_vpn_connect")));

        // each connection counts once; from the second, the connect interstitial's gate opens
        assertEquals(1, ConfigManager.getInstance().getConnectedTime());
        assertFalse(AdGate.INSTANCE.isIncentiveAllowed());
        // Tapping the button while connected disconnects; the next line waits for ConnectManager
        // to report it.
        main.findViewById(R.id.imageAnimator).performClick();
        AppTest.idleUntil(() -> !ConnectManager.INSTANCE.isConnected(), 10_000);
        // Fill is turned on only after the first connection, so that connection ran with every ad
        // load failing.
        AdStandIn.fillForTest(true);
        ConnectTestSupport.connect(main);
        assertEquals(2, ConfigManager.getInstance().getConnectedTime());
        assertTrue(AdGate.INSTANCE.isIncentiveAllowed());
        // The test ends only once AdStandIn.finishShownAd returns true, and fails after 15 s
        // otherwise.
        AppTest.idleUntil(AdStandIn::finishShownAd, 15_000);
    }
}
