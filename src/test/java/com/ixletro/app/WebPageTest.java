/*
 * Robolectric tests that open the app's web page screen (ParentPlusWebActivity) and check which
 * address its WebView loads and how the page's JavaScript bridge closes it. Each test starts a
 * local backend server with AppTest.startBackend and enters the app as a guest through
 * SupportTestSupport. It then opens the page, either by tapping the search row on the Discover tab
 * or by calling AppNavigator.openWebPage directly. The test takes the Intent that was started and
 * follows it into the new activity. Its WebView is then inspected through its Robolectric shadow.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.ParentPlusWebActivity;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.widget.webview.JsNativeInterfaceImpl;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Set by each test; stopServer shuts it down afterwards, and the null check covers a test that
     * fails before a server exists.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void discoverSearchOpensTheWebScreenAndThePageCanCloseIt() throws Exception {
        server = AppTest.startBackend();
        SupportTestSupport.startAsGuest(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigate)).setSelectedItemId(R.id.actionDiscover);
        // Selecting the tab is not enough to click on: this waits, with 10_000 passed as the
        // limit, until the search row both exists and is shown.
        AppTest.idleUntil(() -> main.findViewById(R.id.layoutSearch) != null && main.findViewById(R.id.layoutSearch).isShown(), 10_000);
        // Called before the click, so that the started activity read next comes from the click and
        // not from the startup screens.
        SupportTestSupport.drainStarted();

        main.findViewById(R.id.layoutSearch).performClick();
        Intent intent = AppTest.nextStartedActivity(5_000);
        assertEquals(ParentPlusWebActivity.class.getName(), intent.getComponent().getClassName());
        ParentPlusWebActivity page = AppTest.follow(intent);
        assertTrue(SupportTestSupport.hasText(page, "Google"));
        WebView web = page.findViewById(R.id.plus_content_view);
        // The Discover search row opens a fixed search address rather than anything typed.
        assertEquals("https://www.google.com.hk", shadowOf(web).getLastLoadedUrl());
        // For this page the share button is removed from the layout (GONE), not just made
        // invisible.
        assertEquals(View.GONE, page.findViewById(R.id.btnShare).getVisibility());

        ((JsNativeInterfaceImpl) shadowOf(web).getJavascriptInterface("androidEvent")).jsCallback("close", "");
        // The object registered on the WebView as "androidEvent" is called as a page script would
        // call it, with action "close" and an empty argument; the screen must then be finishing.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aBareAddressGetsHttpsAndAnEmptyOneLoadsNothing() throws Exception {
        server = AppTest.startBackend();
        Activity main = SupportTestSupport.startAsGuest(server);
        SupportTestSupport.drainStarted();

        AppNavigator.openWebPage(main, "example.test/a", "A");
        ParentPlusWebActivity bare = AppTest.follow(AppTest.nextStartedActivity(5_000));
        assertEquals("https://example.test/a",
                shadowOf((WebView) bare.findViewById(R.id.plus_content_view)).getLastLoadedUrl());

        AppNavigator.openWebPage(main, "", "Empty");
        ParentPlusWebActivity empty = AppTest.follow(AppTest.nextStartedActivity(5_000));
        // With an empty address the screen still opens, but the WebView never loads anything, so
        // its last loaded URL stays null.
        assertNull(shadowOf((WebView) empty.findViewById(R.id.plus_content_view)).getLastLoadedUrl());
    }
}
