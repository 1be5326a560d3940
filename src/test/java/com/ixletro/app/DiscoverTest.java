package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixletro.app.vpn.ui.ParentPlusWebActivity;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.backend.BackendStandIn;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover tab: the stand-in's banner, and a tap opening its link. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Stays null if startBackend throws, which is why stopServer checks it before stopping.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theBannerShowsAndATapOpensItsLinkInTheWebScreen() throws Exception {
        server = AppTest.startBackend();
        // Added before the app starts, so the app's first banner request can already return it.
        server.addBanner("Promo", "Spring offer", "https://example.test/p");
        SupportTestSupport.startAsGuest(server);
        // MainActivity as the connection notification's tap opens it (MergeApplication)
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigate)).setSelectedItemId(R.id.actionDiscover);
        // Both the banner request and the first page's text must be present; the assertion that
        // follows passes every text under the decor view as its message, so a failure shows what
        // was on screen.
        AppTest.idleFor(() -> server.log().contains("GET /banners") && SupportTestSupport.hasText(main, "Welcome"), 10_000);
        org.junit.Assert.assertTrue(SupportTestSupport.texts(main.getWindow().getDecorView(), new java.util.ArrayList<>()).toString(),
                SupportTestSupport.hasText(main, "Welcome"));
        // the banner turns to the next page after 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        org.junit.Assert.assertTrue(SupportTestSupport.texts(main.getWindow().getDecorView(), new java.util.ArrayList<>()).toString(),
                SupportTestSupport.hasText(main, "Promo"));
        assertNotNull(server.lastRequest("GET /banners"));

        View item = SupportTestSupport.findText(main.getWindow().getDecorView(), "Promo");
        // The "Promo" text view may not hold the listener itself, so the loop climbs parents until
        // it reaches the view that handles the tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        // Activity starts queued during launch are taken off until none is left, so the next call
        // returns only the start that the click caused.
        while (AppTest.nextStartedActivity(200) != null) {
            // drop what the start opened
        }
        item.performClick();
        Intent web = AppTest.nextStartedActivity(5_000);
        assertEquals(ParentPlusWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.test/p", web.getStringExtra("url"));
        // ads job: with the ad stand-in failing every load, the native card stays hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // assertNotEquals accepts both GONE and INVISIBLE as hidden.
        org.junit.Assert.assertNotEquals(View.VISIBLE, main.findViewById(R.id.layoutNativeParent).getVisibility());

        // the code button copies the current line's ss link
        main.findViewById(R.id.btnCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is waited for before the first item's text is read, since the copy need not be
        // done when performClick returns.
        AppTest.idleFor(clipboard::hasPrimaryClip, 10_000);
        org.junit.Assert.assertTrue(clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("ss://"));
    }
}
