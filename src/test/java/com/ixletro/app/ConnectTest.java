/*
 * Drives one full connection cycle on the guest main screen under Robolectric: a tap, the VPN
 * consent, the tunnel running, and a second tap to disconnect. Then, as an SVIP user, the test
 * picks a second line from the line list. ShadowVpnService's prepare result controls whether the
 * app starts a consent intent, which the test answers with RESULT_OK through the activity shadow.
 * The checks read the ConnectManager and ShadowsocksrTunnel singletons and compare the running
 * profile's password, decoded by HexXorCodec, with the secret the backend holds for that line.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.view.View;

import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.shadowsocksr.ShadowsocksrTunnel;
import com.ixletro.app.shadowsocksr.database.Profile;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.connect.LineListActivity;
import com.ixletro.backend.BackendStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/** Connect and disconnect from the launcher's main screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * Kept so tearDown can stop the tunnel, the main screen and this backend.
     */
    private BackendStandIn server;

    @After
    public void tearDown() {
        ConnectTestSupport.tearDown(server);
    }

    @Test
    public void tapFetchesTheSecretAsksConsentConnectsAndTapAgainDisconnects() throws Exception {
        server = AppTest.startBackend();
        ConnectTestSupport.useShadowsocksLines(server);
        MainFreeActivity main = ConnectTestSupport.mainScreenWithLine(server);
        assertEquals("Free 1", ConnectTestSupport.text(main, R.id.textLine));

        // A non-null prepare result makes the app start that intent as the consent screen.
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        main.findViewById(R.id.imageAnimator).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Once the consent screen is asked for, the line secret has already been fetched, which
        // the next line checks.
        AppTest.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10_000);
        assertTrue(server.log().contains("GET /connect/line/secret"));
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        // Cleared before answering, so a later prepare call finds consent already given.
        ShadowVpnService.setPrepareResult(null);
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);

        AppTest.idleUntil(() -> ConnectManager.INSTANCE.isConnected(), 10_000);
        Profile profile = ShadowsocksrTunnel.INSTANCE.runningProfile();
        assertNotNull(profile);
        assertEquals("Free 1", profile.getName());
        assertEquals(server.port() + 1300, profile.getRemotePort());
        // the tunnel gets the line secret's password in the app's hex form
        assertEquals(ConnectTestSupport.linePassword(server, 1), HexXorCodec.decodeHexString(profile.getPassword()));
        assertEquals("Connected: Free 1", ConnectTestSupport.notificationTitle());
        String connected = main.getString(R.string.connect_state_success_format, "Free 1");
        // The state text changes through delayed main-looper tasks, so the clock is advanced a
        // second at a time, at most 30 times.
        for (int i = 0; i < 30 && !connected.equals(ConnectTestSupport.text(main, R.id.textState)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(connected, ConnectTestSupport.text(main, R.id.textState));

        main.findViewById(R.id.imageAnimator).performClick();
        // Disconnecting is done only when both the manager reports it and the tunnel no longer
        // holds a profile.
        AppTest.idleUntil(() -> !ConnectManager.INSTANCE.isConnected()
                && ShadowsocksrTunnel.INSTANCE.runningProfile() == null, 10_000);
        assertEquals(main.getString(R.string.connect_state_none), ConnectTestSupport.text(main, R.id.textState));
        assertFalse(ConnectManager.INSTANCE.isConnected());

        // a second line, with its own password: the user, now SVIP, picks it in the line list
        ConnectTestSupport.signInSilverUser(server);
        main.findViewById(R.id.btnLine).performClick();
        LineListActivity list = ConnectTestSupport.next(LineListActivity.class);
        View content = list.findViewById(android.R.id.content);
        AppTest.idleUntil(() -> ConnectTestSupport.row(content, R.id.textName, "VIP 1") != null, 10_000);
        ConnectTestSupport.row(content, R.id.textName, "VIP 1").performClick();
        // Picking a row finishes the list screen, which returns to the main screen with the new
        // line.
        AppTest.idleUntil(list::isFinishing, 10_000);
        ConnectTestSupport.connect(main);
        Profile second = ShadowsocksrTunnel.INSTANCE.runningProfile();
        assertEquals("VIP 1", second.getName());
        assertNotEquals(ConnectTestSupport.linePassword(server, 1), ConnectTestSupport.linePassword(server, 2));
        assertEquals(ConnectTestSupport.linePassword(server, 2), HexXorCodec.decodeHexString(second.getPassword()));
    }
}
