/*
 * Follows the drawer's Help item to SupportActivity, whose WebView must load the remote support
 * URL with the user's token. Its feedback button then leads to FeedbackActivity; openFeedback runs
 * this route for both tests and returns the live screen. One test submits a message and an email,
 * then checks the single record on the server, the success toast and the recorded analytics
 * events. The other empties the message and checks that submit is disabled, an empty-input toast
 * shows, nothing reaches the server and the screen stays open.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixletro.app.data.utils.RemoteConfig;
import com.ixletro.app.data.utils.UserManager;
import com.google.android.material.navigation.NavigationView;
import com.ixletro.app.vpn.ui.base.FeedbackActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SupportActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback, reached from the drawer's Help item and the Support page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Stays null if startBackend throws, so stopServer checks it first.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Each started intent's class is asserted before AppTest.follow turns it into a live activity,
     * so a wrong route fails here rather than at a later findViewById.
     */
    private FeedbackActivity openFeedback() throws Exception {
        server = AppTest.startBackend();
        // Clearing recorded events here keeps events from earlier tests in this JVM out of the
        // analytics checks.
        FirebaseAnalytics.clearRecordedEvents();
        MainFreeActivity main = SupportTestSupport.startAsGuest(server);
        ((NavigationView) main.findViewById(R.id.leftNavigate)).getMenu().performIdentifierAction(R.id.actionHelp, 0);
        Intent support = AppTest.nextStartedActivity(5_000);
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        SupportActivity page = AppTest.follow(support);
        // Help opens the Support page (openHelp is openSupport): the support address with the token
        assertEquals(RemoteConfig.getInstance().getSupportUrl() + "?token=" + UserManager.obtainInstance().getToken(),
                shadowOf((WebView) page.findViewById(R.id.plus_content_view)).getLastLoadedUrl());
        page.findViewById(R.id.btnFeedback).performClick();
        Intent feedback = AppTest.nextStartedActivity(5_000);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        return AppTest.follow(feedback);
    }

    @Test
    public void feedbackWithAnEmailReachesTheServerAndTheScreenCloses() throws Exception {
        FeedbackActivity screen = openFeedback();
        ((TextView) screen.findViewById(R.id.input)).setText("App is slow");
        ((TextView) screen.findViewById(R.id.inputEmail)).setText("u@e.t");
        // "App is slow" is 11 characters, so the counter reads 11 against the limit of 100.
        assertEquals("11/100", ((TextView) screen.findViewById(R.id.textCount)).getText().toString());
        assertTrue(screen.findViewById(R.id.btnApply).isEnabled());
        screen.findViewById(R.id.btnApply).performClick();

        // The screen finishing is taken as the sign that the submit went through; only then is the
        // server's feedback list read.
        AppTest.idleUntil(screen::isFinishing, 5_000);
        List<JSONObject> received = server.feedback();
        // Exactly one record, so a repeated submit would also fail here.
        assertEquals(1, received.size());
        assertEquals("App is slow", received.get(0).getString("content"));
        assertEquals("u@e.t", received.get(0).getString("email"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success_feedback),
                ShadowToast.getTextOfLatestToast());
        // get() throws when no click_feedback event was recorded, so a missing event fails the
        // test as well.
        FirebaseAnalytics.Event clicked = FirebaseAnalytics.recordedEvents().stream()
                .filter(e -> e.name.equals("click_feedback")).findFirst().get();
        assertEquals("u@e.t", clicked.params.getString("email"));
        assertTrue(FirebaseAnalytics.recordedEvents().stream().anyMatch(e -> e.name.equals("onViewStart")
                && "feedback".equals(e.params.getString("page"))));
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeTheServer() throws Exception {
        FeedbackActivity screen = openFeedback();
        ((TextView) screen.findViewById(R.id.input)).setText("x");
        ((TextView) screen.findViewById(R.id.input)).setText("");
        assertFalse(screen.findViewById(R.id.btnApply).isEnabled());
        // View.performClick calls the click listener even on a disabled view, so the empty-input
        // toast must come from the screen's own check.
        screen.findViewById(R.id.btnApply).performClick();
        // A condition that never holds gives the app the whole 500 ms in which a request could
        // reach the server.
        AppTest.idleFor(() -> false, 500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_input_empty),
                ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
