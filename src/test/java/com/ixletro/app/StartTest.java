package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("main_splash", next.getStringExtra("type"));
        assertTrue(splash.isFinishing());

        AppTest.follow(next);
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn"), 10_000);
        AppTest.idleUntil(() -> server.log().stream().filter("GET /version"::equals).count() == 2, 10_000);
        assertTrue(server.log().toString(), server.log().containsAll(
                java.util.List.of("GET /config/host", "GET /", "GET /config")));
        assertEquals(java.util.Map.of("type", "1"), server.lastRequest("POST /users/signIn").params);
    }

    @Test
    public void withTheBackendDownTheSplashStillMovesOn() throws Exception {
        server = AppTest.startBackend();
        server.stop();
        server = null;
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = AppTest.nextStartedActivity(10_000);
        assertEquals(MainFreeActivity.class.getName(), next.getComponent().getClassName());
        AppTest.follow(next);
    }
}
