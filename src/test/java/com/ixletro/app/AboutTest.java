/*
 * Runs the app against the backend from AppTest.startBackend, whose config carries a privacy page
 * address, then builds the full main screen and switches its bottom navigation to the About tab.
 * It checks the shown version, then that each button starts the expected screen: privacy opens the
 * web screen with the configured address as its url extra, feedback opens the feedback screen, and
 * rate opens a view intent for the app's store details page.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixletro.app.vpn.ui.base.AboutFragment;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The About tab of the full main screen: the version and the buttons as the fragment wires them. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theAboutTabShowsTheVersionAndOpensPrivacyFeedbackAndTheStore() throws Exception {
        server = AppTest.startBackend();
        // Set before the app starts, so the config it fetches carries the privacy address that the
        // button must pass on.
        server.putConfig("uPrivacy", "https://example.test/privacy");
        AccountTest.startMain(server);
        AppTest.idleUntil(() -> server.log().contains("GET /config"), 10_000);
        MainActivity main = AccountTest.startMainFromNotification();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigate)).setSelectedItemId(R.id.actionAbout);
        // With a condition that never holds, the wait runs its full 200 ms, giving the tab switch
        // time to show the About fragment.
        AppTest.idleFor(() -> false, 200);
        android.view.View about = null;
        // If no AboutFragment is attached, about stays null and the version check below fails with
        // a NullPointerException.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutFragment) {
                about = f.requireView();
            }
        }
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.textVersion)).getText().toString());

        about.findViewById(R.id.btnPrivacy).performClick();
        Intent privacy = AppTest.nextStartedActivity(2_000);
        assertEquals("com.ixletro.app.vpn.ui.ParentPlusWebActivity", privacy.getComponent().getClassName());
        assertEquals("https://example.test/privacy", privacy.getStringExtra("url"));

        about.findViewById(R.id.btnFeedback).performClick();
        assertEquals("com.ixletro.app.vpn.ui.base.FeedbackActivity",
                AppTest.nextStartedActivity(2_000).getComponent().getClassName());

        about.findViewById(R.id.btnRate).performClick();
        Intent store = AppTest.nextStartedActivity(2_000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.ixletro.app"));
    }
}
