/*
 * Robolectric tests of the two rate entry points: the drawer's Rate item and RateDialog. Both
 * start as a guest, reset the "rated" flag in ConfigManager to false, act, and then pass the
 * started intent to assertStorePage. That helper checks for a VIEW intent to the store's web
 * listing for this package, and that the flag is now true.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixletro.app.vpn.widget.dialog.RateDialog;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rate the app: the drawer's Rate item and the rate dialog open the store page. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Shared check. Because each test first sets "rated" to false, a true value here proves the
     * action itself stored it.
     */
    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // no store app here, so the web address of the listing
        assertEquals("https://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName(), intent.getDataString());
        assertTrue(ConfigManager.getInstance().getBoolean2("rated", false));
    }

    @Test
    public void theDrawersRateItemOpensTheStorePage() throws Exception {
        server = AppTest.startBackend();
        Activity main = SupportTestSupport.startAsGuest(server);
        SupportTestSupport.drainStarted();
        // Reset so that assertStorePage's "rated" check reflects this click and not an earlier
        // run.
        ConfigManager.getInstance().putBoolean("rated", false);
        // Cleared so the count below sees only events from this click.
        FirebaseAnalytics.clearRecordedEvents();

        ((NavigationView) main.findViewById(R.id.leftNavigate)).getMenu().performIdentifierAction(R.id.actionStar, 0);
        assertStorePage(AppTest.nextStartedActivity(5_000));
        // Exactly one "action_google_play_rate" event with status "start"; a duplicate log or a
        // missing one both fail.
        assertEquals(1, FirebaseAnalytics.recordedEvents().stream()
                .filter(e -> e.name.equals("action_google_play_rate") && "start".equals(e.params.getString("status")))
                .count());
    }

    @Test
    public void theRateDialogOpensTheStorePageAndCloses() throws Exception {
        server = AppTest.startBackend();
        Activity main = SupportTestSupport.startAsGuest(server);
        SupportTestSupport.drainStarted();
        ConfigManager.getInstance().putBoolean("rated", false);

        // The dialog is built directly on the main screen rather than waiting for the app to offer
        // it.
        RateDialog dialog = new RateDialog(main);
        dialog.show();
        dialog.findViewById(R.id.layoutRate).performClick();
        assertStorePage(AppTest.nextStartedActivity(5_000));
        // The dialog must dismiss itself once it has sent the user to the store.
        assertFalse(dialog.isShowing());
    }
}
