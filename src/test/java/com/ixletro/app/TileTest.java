/*
 * Drives the quick-settings tile service against a local backend. A line is first connected once
 * from the main screen and then disconnected, so the app has a saved line, and the tile is then
 * started and tapped three times. After each tap the test checks the tile's state and label, the
 * latest toast and ShadowsocksrTunnel's running profile, draining or polling the main looper so
 * posted updates land first. The tap before signInSilverUser must be refused, the next must
 * connect "Free 1", and the last must disconnect it.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.shadowsocksr.ShadowsocksrTunnel;
import com.ixletro.app.vpn.server.QSTileService;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The quick-settings tile connects the line saved at the last connection and disconnects. */
@RunWith(RobolectricTestRunner.class)
public class TileTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        ConnectTestSupport.tearDown(server);
    }

    @Test
    public void silverUserTapConnectsTheSavedLineAndTapAgainDisconnects() throws Exception {
        server = AppTest.startBackend();
        ConnectTestSupport.useShadowsocksLines(server);
        MainFreeActivity main = ConnectTestSupport.mainScreenWithLine(server);
        ConnectTestSupport.connect(main);
        main.findViewById(R.id.imageAnimator).performClick();
        // Both the connection flag and the tunnel profile must clear here; otherwise the tile
        // would begin active and the STATE_INACTIVE check would fail.
        AppTest.idleUntil(() -> !ConnectManager.INSTANCE.isConnected()
                && ShadowsocksrTunnel.INSTANCE.runningProfile() == null, 10_000);

        // the system binds the tile as the manifest declares it
        List<ResolveInfo> tiles = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent(TileService.ACTION_QS_TILE).setPackage(main.getPackageName()), 0);
        // If no service answers ACTION_QS_TILE, get(0) throws IndexOutOfBoundsException instead of
        // failing an assertion.
        assertEquals(QSTileService.class.getName(), tiles.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_QUICK_SETTINGS_TILE", tiles.get(0).serviceInfo.permission);
        QSTileService service = Robolectric.setupService(QSTileService.class);
        service.onStartListening();
        // Idling the main looper runs work posted by onStartListening before getQsTile is read.
        shadowOf(Looper.getMainLooper()).idle();
        Tile tile = service.getQsTile();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertEquals(main.getString(R.string.app_name), tile.getLabel().toString());

        service.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Before signInSilverUser the tap only shows tile_vip_error, and the null profile confirms
        // that no tunnel was started.
        assertEquals(main.getString(R.string.tile_vip_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowsocksrTunnel.INSTANCE.runningProfile());

        ConnectTestSupport.signInSilverUser(server);
        service.onClick();
        AppTest.idleUntil(() -> tile.getState() == Tile.STATE_ACTIVE, 10_000);
        // The label becomes the name of the line saved by the earlier connection, and the tunnel
        // runs that same profile.
        assertEquals("Free 1", tile.getLabel().toString());
        assertEquals("Free 1", ShadowsocksrTunnel.INSTANCE.runningProfile().getName());

        service.onClick();
        AppTest.idleUntil(() -> tile.getState() == Tile.STATE_INACTIVE, 10_000);
        assertNull(ShadowsocksrTunnel.INSTANCE.runningProfile());
        service.onStopListening();
    }
}
