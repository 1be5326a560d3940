package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.backend.BackendStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ads flows on the ad stand-in (issue 29; every load fails): a connection from the program's
 * start completes without an interstitial and records its analytics events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void withNoAdAConnectionCompletesAndRecordsItsEvents() throws Exception {
        server = AppTest.startBackend();
        connectAndCount();
    }

    private void connectAndCount() throws Exception {
        ConnectTestSupport.useShadowsocksLines(server);
        MainFreeActivity main = SupportTestSupport.startAsGuest(server);
        AppTest.idleUntil(() -> !ConnectTestSupport.text(main, R.id.textLine)
                .equals(main.getString(R.string.connect_line_loading)), 10_000);
        FirebaseAnalytics.clearRecordedEvents();

        ConnectTestSupport.connect(main);
        String connected = main.getString(R.string.connect_state_success_format, "Free 1");
        for (int i = 0; i < 40 && !connected.equals(ConnectTestSupport.text(main, R.id.textState)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(connected, ConnectTestSupport.text(main, R.id.textState));
        assertTrue(FirebaseAnalytics.recordedEvents().toString(), FirebaseAnalytics.recordedEvents().stream()
                .anyMatch(e -> e.name.equals("click_vpn_connect")));
    }
}
