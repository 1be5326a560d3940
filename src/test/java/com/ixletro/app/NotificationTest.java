/*
 * Checks the unread notification count. The main screen sends the stored last-read id as lastId to
 * GET /notification/count, and the badge shows how many notices are newer. Opening and leaving
 * NotificationActivity stores the highest id, a new count request sends it, and the badge hides. A
 * second test hands the connect fragment's notification presenter a non-numeric result directly
 * and expects the badge hidden with text "0".
 */
package com.ixletro.app;

import static com.ixletro.app.SupportTestSupport.hasText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixletro.app.vpn.ui.base.MainConnectFragment2;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.NotificationActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Notifications and the unread count; the badge shows under a Chinese locale only. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NotificationTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theBadgeCountsNewNoticesAndReadingThemStoresTheHighestId() throws Exception {
        server = AppTest.startBackend();
        int first = server.addNotification("Maintenance", "<b>2am</b>");
        int second = server.addNotification("New lines", "Tokyo is back");
        // A last id one below the first notice makes both notices newer, e.g. ids 5 and 6 with
        // lastId 4 give a count of 2.
        ConfigManager.getInstance().setNotificationLastId(String.valueOf(first - 1));
        MainFreeActivity main = SupportTestSupport.startAgain(server);

        TextView badge = main.findViewById(R.id.menuNotificationRabbit);
        AppTest.idleFor(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()), 10_000);
        // Text and visibility are compared as one string, with the log and locale as the message
        // for a failure.
        assertEquals(server.log() + " " + java.util.Locale.getDefault(), "2 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());
        assertEquals(String.valueOf(first - 1), server.lastRequest("GET /notification/count").params.get("lastId"));

        main.findViewById(R.id.menuNotification).performClick();
        Intent intent = AppTest.nextStartedActivity(5_000);
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records a started intent without launching it, so the activity is built from
        // the captured intent here.
        ActivityController<NotificationActivity> list = Robolectric.buildActivity(NotificationActivity.class, intent).setup();
        AppTest.idleUntil(() -> hasText(list.get(), "Maintenance") && hasText(list.get(), "New lines"), 5_000);
        assertEquals(true, hasText(list.get(), "Tokyo is back"));

        // Clearing the log makes the next count request the one sent after the list closes.
        server.clearLog();
        list.get().onBackPressed();
        list.pause().stop().destroy();
        // After back and the full pause, stop and destroy, the stored last id is the higher of the
        // two notices.
        assertEquals(String.valueOf(second), ConfigManager.getInstance().getNotificationLastId());
        AppTest.idleUntil(() -> server.lastRequest("GET /notification/count") != null, 5_000);
        assertEquals(String.valueOf(second), server.lastRequest("GET /notification/count").params.get("lastId"));
        AppTest.idleUntil(() -> badge.getVisibility() == View.GONE, 5_000);
    }

    @Test
    public void aCountThatIsNoNumberLeavesTheBadgeHidden() throws Exception {
        server = AppTest.startBackend();
        server.addNotification("Maintenance", "<b>2am</b>");
        MainFreeActivity main = SupportTestSupport.startAgain(server);
        TextView badge = main.findViewById(R.id.menuNotificationRabbit);
        AppTest.idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10_000);

        MainConnectFragment2 connect = (MainConnectFragment2) main.getSupportFragmentManager().findFragmentById(R.id.content);
        ApiResponse answer = new ApiResponse();
        answer.setResult("abc");
        // onSuccess is called directly so the result can be a non-number like "abc" without a
        // server round trip.
        connect.mNotificationPresenter.onSuccess(answer);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("0", badge.getText().toString());
    }
}
