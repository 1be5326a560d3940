/*
 * Covers coin rewards against a BackendStandIn server with a signed-in main screen built by
 * CoinsTest helpers. The tests cover the lucky draw reached from today's sign dialog, with its
 * single draw and its log. They also cover a gift code taken from the gift list into a consume
 * dialog that refuses empty and unknown codes, and the discover task rows opening the sign and
 * invite screens. Last is an invite code that is fetched and then kept in UserManager. Most checks
 * count entries in the server's request log, and the @After hook stops the server.
 */
package com.ixletro.app;

import static com.ixletro.app.CoinsTest.findRecycler;
import static com.ixletro.app.CoinsTest.open;
import static com.ixletro.app.CoinsTest.rowTexts;
import static com.ixletro.app.CoinsTest.startSignedIn;
import static com.ixletro.app.CoinsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.user.CoinsSignActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyListActivity;
import com.ixletro.app.vpn.ui.user.GiftListActivity;
import com.ixletro.app.vpn.ui.user.InviteActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lucky draw and its log, gifts and gift codes, the invite code, daily tasks. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Counts only exact matches, e.g. "GET /users/lucky"; "GET /users/lucky/logs" is a different
     * entry and is not counted.
     */
    private long count(String request) {
        return server.log().stream().filter(request::equals).count();
    }

    @Test
    public void afterTodaysSignACardShowsTheLuckyResultAndTheLogListsIt() throws Exception {
        server = AppTest.startBackend();
        MainActivity main = startSignedIn(server);
        // A new process starts with no draws; this JVM keeps the UserManager of earlier tests.
        while (UserManager.obtainInstance().getSessionDepth() > 0) {
            UserManager.obtainInstance().exitLuckyReward();
        }
        CoinsSignActivity sign = CoinsTest.drawer(main, R.id.actionSign);
        sign.findViewById(R.id.btnSign).performClick();
        // The dialog appears only after the sign request is answered; it is then read into a local
        // that the lambda below can capture.
        waitFor(server, () -> CoinsTest.signDialog() != null);
        Dialog dialog = CoinsTest.signDialog();
        DailyLuckyActivity lucky = open(sign, () -> dialog.findViewById(R.id.btnSubmit).performClick());
        TextView countText = lucky.findViewById(R.id.textCount);
        // Right after signing, one draw is available, so the text uses the same resource formatted
        // with 1.
        assertEquals(lucky.getString(R.string.user_daily_lucky_count, 1), countText.getText().toString());

        RecyclerView cards = lucky.findViewById(R.id.recyclerCard);
        assertEquals(3, rowTexts(cards, R.id.textTitle).size());
        // Card 1 is drawn; the count text dropping to 0 shows that the server's answer was
        // applied.
        cards.getChildAt(1).performClick();
        waitFor(server, () -> server.log().contains("GET /users/lucky"));
        waitFor(server, () -> lucky.getString(R.string.user_daily_lucky_count, 0).equals(countText.getText().toString()));
        String content = rowTexts(cards, R.id.textContent).get(1);
        String title = rowTexts(cards, R.id.textTitle).get(1);
        // Either outcome can come back, so both contents are accepted and the title is checked
        // against the one that came.
        assertTrue(content, content.matches("you won \\d+ coins") || content.equals("no prize this time"));
        assertEquals(lucky.getString(content.startsWith("you won") ? R.string.user_daily_lucky_ok : R.string.user_daily_lucky_no), title);

        // No draw left: a tap toasts and sends nothing.
        cards.getChildAt(2).performClick();
        AppTest.idleFor(() -> false, 300);
        assertEquals(lucky.getString(R.string.user_daily_lucky_none), ShadowToast.getTextOfLatestToast());
        // Still one lucky request in the log, so the tap on card 2 was handled without the server.
        assertEquals(1, count("GET /users/lucky"));

        DailyLuckyListActivity logs = open(lucky, () -> lucky.findViewById(R.id.btnLogs).performClick());
        // A one-element array lets the lambda store the RecyclerView it finds, since a local
        // captured by a lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // Waits for a list with exactly one name row, the draw just made.
        waitFor(server, () -> (list[0] = findRecycler(logs.getWindow().getDecorView(),
                r -> rowTexts(r, R.id.textName).size() == 1)) != null);
        String name = rowTexts(list[0], R.id.textName).get(0);
        assertTrue(name, name.matches("\\d+ coins") || name.equals("no prize"));
        assertTrue(server.log().contains("GET /users/lucky/logs"));
    }

    @Test
    public void aUsableGiftIsListedAndItsCodeConsumed() throws Exception {
        server = AppTest.startBackend();
        MainActivity main = startSignedIn(server);
        GiftListActivity gifts = CoinsTest.drawer(main, R.id.actionGift);
        ViewPager pager = gifts.findViewById(R.id.viewPager);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(server, () -> (list[0] = findRecycler(pager, r -> rowTexts(r, R.id.textKey).size() == 1)) != null);
        assertEquals("1", server.lastRequest("GET /users/gift/list").params.get("type"));
        assertEquals(List.of("VIP 1 day"), rowTexts(list[0], R.id.textName));
        String code = rowTexts(list[0], R.id.textKey).get(0);
        assertTrue(code, code.startsWith("G"));

        // The consume dialog opens with the row's code already in its input, which the assertion
        // below confirms.
        list[0].getChildAt(0).findViewById(R.id.btnConsume).performClick();
        waitFor(server, () -> CoinsTest.dialogWith(R.id.inputCode) != null);
        Dialog dialog = CoinsTest.dialogWith(R.id.inputCode);
        EditText input = dialog.findViewById(R.id.inputCode);
        TextView consume = dialog.findViewById(R.id.btnConsume);
        assertEquals(code, input.getText().toString());
        // An empty code cannot be sent.
        input.setText("");
        assertFalse(consume.isEnabled());
        // A wrong code: the dialog shows the backend's refusal and stays open.
        input.setText("WRONG-123");
        consume.performClick();
        // The toast text is the server's refusal message, shown as it came.
        waitFor(server, () -> "no such gift code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // Clearing the log makes the list count below start from the moment before the valid
        // consume.
        server.clearLog();
        input.setText(code);

        // A higher list count later shows that the gift list was reloaded after the consume
        // succeeded.
        long listed = count("GET /users/gift/list");
        consume.performClick();
        waitFor(server, () -> server.log().contains("POST /users/gift/consume"));
        assertEquals(code, server.lastRequest("POST /users/gift/consume").params.get("cdkey"));
        waitFor(server, () -> gifts.getString(R.string.success_consume).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(server, () -> count("GET /users/gift/list") > listed);
        // On success the dialog closes, unlike after the refused code above.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void discoverTasksShowProgressAndOpenTheirScreens() throws Exception {
        server = AppTest.startBackend();
        MainActivity main = startSignedIn(server);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigate)).setSelectedItemId(R.id.actionDiscover);
        RecyclerView[] list = new RecyclerView[1];
        // The task list is found as the recycler with three count rows, which are the three tasks.
        waitFor(server, () -> (list[0] = findRecycler(main.getWindow().getDecorView(),
                r -> rowTexts(r, R.id.textCount).size() == 3)) != null);
        assertEquals(List.of("Daily sign", "Watch an ad", "Invite friends"), rowTexts(list[0], R.id.textTitle));
        assertEquals("0/1", rowTexts(list[0], R.id.textCount).get(0));
        assertEquals("∞", rowTexts(list[0], R.id.textCount).get(2));

        // The sign task opens the daily sign screen; the invite task the invite screen.
        CoinsSignActivity sign = open(main, () -> list[0].getChildAt(0).performClick());
        sign.finish();
        InviteActivity invite = open(main, () -> list[0].getChildAt(2).performClick());
        assertTrue(invite != null);
    }

    @Test
    public void theInviteCodeIsFetchedOnceAndKept() throws Exception {
        server = AppTest.startBackend();
        MainActivity main = startSignedIn(server);
        // The expected code is read from the server directly with the current token before the
        // invite screen opens.
        String expected = com.alibaba.fastjson.JSON.parseObject(CoinsTest.post(server, "users/inviteCode",
                UserManager.obtainInstance().getToken(), null)).getString("result");
        InviteActivity invite = open(main, () -> AppNavigator.openInvite(main));
        TextView code = invite.findViewById(R.id.textCode);
        waitFor(server, () -> expected.equals(code.getText().toString()));
        assertEquals(expected, UserManager.obtainInstance().getInviteCode());
        // Two invite-code requests are logged once the first screen shows the code.
        assertEquals(2, count("GET /users/inviteCode"));

        InviteActivity again = open(main, () -> AppNavigator.openInvite(main));
        // Gives the second screen time in which a new request could be sent.
        AppTest.idleFor(() -> false, 300);
        assertEquals(expected, ((TextView) again.findViewById(R.id.textCode)).getText().toString());
        // The count is still two, so the second screen shows the code kept in UserManager without
        // asking the server.
        assertEquals(2, count("GET /users/inviteCode"));
    }
}
