/*
 * Robolectric tests of the app's start. They check that SplashActivity hands over to
 * MainFreeActivity and that this drives the host, config, sign-in and version requests. A
 * MainActivity opened from the connection notification must show its three tabs. A newer backend
 * version must bring up the update dialog on the main screen, and the splash must still move on
 * when the backend is down. Each test starts its own backend, and the @After method stops it
 * unless it is null.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher chooses the host, checks the version and opens the free main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void splashReachesTheMainScreenThroughTheBackend() throws Exception {
        server = AppTest.startBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = AppTest.nextStartedActivity(10_000);
        assertEquals(MainFreeActivity.class.getName(), next.getComponent().getClassName());
        // The splash marks its handover with the "type" extra "main_splash".
        assertEquals("main_splash", next.getStringExtra("type"));
        assertTrue(splash.isFinishing());

        AppTest.follow(next);
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn"), 10_000);
        // Waits until the log holds exactly two "GET /version" entries.
        AppTest.idleUntil(() -> server.log().stream().filter("GET /version"::equals).count() == 2, 10_000);
        // Half a second more, so a toast shown late by either version check would already be
        // recorded.
        AppTest.idleFor(() -> false, 500);
        // the start's version check is silent (its flags): no "latest version" note
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(splash.getString(R.string.version_newest)));
        assertTrue(server.log().toString(), server.log().containsAll(
                java.util.List.of("GET /config/host", "GET /", "GET /config")));
        // The sign-in request carries only "type" = "1"; Map.of equality fails on any extra or
        // missing parameter.
        assertEquals(java.util.Map.of("type", "1"), server.lastRequest("POST /users/signIn").params);
    }

    @Test
    public void theNotificationOpensTheFullMainScreenWithItsTabs() throws Exception {
        server = AppTest.startBackend();
        // The intent of the connection notification (MergeApplication's ConnectInfoProvider)
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn"), 10_000);

        java.util.List<String> tabs = new java.util.ArrayList<>();
        // Only fragments with a created view count as shown tabs.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                tabs.add(f.getClass().getSimpleName());
            }
        }
        assertTrue(tabs.toString(), tabs.containsAll(java.util.List.of(
                "MainConnectFragment2", "MainDiscoverFragment", "AboutFragment")));
        // The ViewPager opens on the first tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(server.log().toString(), server.log().contains("GET /version"));
    }

    @Test
    public void aNewerVersionOnTheBackendIsOfferedOnTheMainScreen() throws Exception {
        server = AppTest.startBackend();
        // Code 2, named "9.9", is newer than the app, so the main screen should offer the update.
        server.setVersion(2, "9.9", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainFreeActivity main = AppTest.follow(AppTest.nextStartedActivity(10_000));
        String title = main.getString(R.string.dialog_version_update, "9.9");
        // Polls the shown dialogs for one still showing with the update title; the wait fails
        // after 10 s.
        AppTest.idleUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                android.widget.TextView t = d.findViewById(R.id.textTitle);
                if (d.isShowing() && t != null && title.contentEquals(t.getText())) {
                    return true;
                }
            }
            return false;
        }, 10_000);
    }

    @Test
    public void withTheBackendDownTheSplashStillMovesOn() throws Exception {
        server = AppTest.startBackend();
        // The backend is started and then stopped at once, so the app's requests find nothing
        // listening.
        server.stop();
        server = null;
        Robolectric.buildActivity(SplashActivity.class).setup();

        // Even with every request failing, the splash must still start MainFreeActivity within 10
        // s.
        Intent next = AppTest.nextStartedActivity(10_000);
        assertEquals(MainFreeActivity.class.getName(), next.getComponent().getClassName());
        AppTest.follow(next);
    }
}
