/*
 * Robolectric tests of support tickets as a guest. The helpers chain together: startAsGuest starts
 * the backend in `server`, openList opens TicketListActivity through AppNavigator, and
 * createTicket fills in and confirms TicketCreateActivity. So startAsGuest must run before the
 * others, which read `server`. The tests check the sent request fields, the list's close, view and
 * delete buttons, the detail's reply, close and delete, and that an empty title is refused before
 * any request is sent.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixletro.app.SupportTestSupport.find;
import static com.ixletro.app.SupportTestSupport.hasText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.user.TicketCreateActivity;
import com.ixletro.app.vpn.ui.user.TicketDetailActivity;
import com.ixletro.app.vpn.ui.user.TicketListActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Support tickets: create, list, read with replies, reply, close, delete. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    /**
     * Set by startAsGuest; stays null when a test fails before that, which is why stopServer
     * checks it.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Program start to the main screen as a guest; returns the main screen. */
    private Activity startAsGuest() throws Exception {
        server = AppTest.startBackend();
        return SupportTestSupport.startAsGuest(server);
    }

    /** The ticket list, opened as the drawer's Tickets item does. */
    private TicketListActivity openList(Activity main) throws Exception {
        // Uses the same navigation call as the drawer's Tickets item, then asserts which activity
        // was started.
        AppNavigator.openTicketList(main);
        Intent intent = AppTest.nextStartedActivity(5_000);
        assertEquals(TicketListActivity.class.getName(), intent.getComponent().getClassName());
        return AppTest.follow(intent);
    }

    /** From the list's New button: chooses type "Payment", enters the texts and confirms. */
    private Intent createTicket(TicketListActivity list, String title, String content) throws Exception {
        list.findViewById(R.id.btnTicket).performClick();
        Intent intent = AppTest.nextStartedActivity(5_000);
        assertEquals(TicketCreateActivity.class.getName(), intent.getComponent().getClassName());
        TicketCreateActivity create = AppTest.follow(intent);
        // The type picker needs the types from "GET /ticket/types"; the extra 300 ms lets the
        // response reach the screen before the picker is opened.
        AppTest.idleUntil(() -> server.log().contains("GET /ticket/types"), 5_000);
        AppTest.idleFor(() -> false, 300);
        create.findViewById(R.id.layoutType).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the type picker", dialog);
        // Item 1 is "Payment", which the create request sends as type "2".
        shadowOf(dialog).clickOnItem(1);
        assertEquals("Payment", ((TextView) create.findViewById(R.id.textType)).getText().toString());
        ((TextView) create.findViewById(R.id.inputTitle)).setText(title);
        ((TextView) create.findViewById(R.id.inputContent)).setText(content);
        create.findViewById(R.id.btnConfirm).performClick();
        // Returns null when confirming starts nothing, as with an empty title.
        return AppTest.nextStartedActivity(5_000);
    }

    @Test
    public void aGuestCreatesATicketWhichOpensInTheDetail() throws Exception {
        TicketListActivity list = openList(startAsGuest());
        Intent detail = createTicket(list, "Cannot connect", "Line 3 times out");

        // The latest create request; its fields are compared one by one below.
        BackendStandIn.Recorded sent = server.lastRequest("POST /ticket/");
        assertEquals("Cannot connect", sent.params.get("title"));
        assertEquals("Line 3 times out", sent.params.get("content"));
        assertEquals("2", sent.params.get("type"));
        // The test expects "-999" as the guest's userId.
        assertEquals("-999", sent.params.get("userId"));
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        TicketDetailActivity screen = AppTest.follow(detail);
        AppTest.idleUntil(() -> hasText(screen, "Line 3 times out"), 5_000);
        // The detail title combines the ticket number and title: "#1 - Cannot connect".
        assertTrue(hasText(screen, "#1 - Cannot connect"));
        assertTrue(hasText(screen, "Payment"));
    }

    @Test
    public void theListShowsClosesDeletesAndOpensTickets() throws Exception {
        Activity main = startAsGuest();
        TicketListActivity first = openList(main);
        createTicket(first, "Cannot connect", "Line 3 times out");
        // Opened again after creating, so this list loads the ticket that now exists.
        TicketListActivity list = openList(main);
        AppTest.idleUntil(() -> hasText(list, "#1 - Cannot connect"), 5_000);
        assertTrue(hasText(list, "open"));
        assertTrue(hasText(list, "Payment"));

        // There is one ticket, so index 0 is its row's button.
        View close = find(list, R.id.btnClose).get(0);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Cleared so index 0 of the log is the first request the click sends.
        server.clearLog();
        close.performClick();
        AppTest.idleUntil(() -> server.log().contains("POST /ticket/list") && hasText(list, "closed"), 5_000);
        // The close request is sent before the list is reloaded.
        assertEquals(server.log().toString(), "POST /ticket/close", server.log().get(0));
        // A closed ticket no longer offers Close.
        assertEquals(View.GONE, find(list, R.id.btnClose).get(0).getVisibility());

        find(list, R.id.btnView).get(0).performClick();
        Intent view = AppTest.nextStartedActivity(5_000);
        assertEquals(TicketDetailActivity.class.getName(), view.getComponent().getClassName());

        find(list, R.id.btnDelete).get(0).performClick();
        // Deleting removes the row from the list without reopening the screen.
        AppTest.idleUntil(() -> !hasText(list, "#1 - Cannot connect"), 5_000);
        assertNotNull(server.lastRequest("POST /ticket/del"));
    }

    @Test
    public void theDetailRepliesClosesAndDeletes() throws Exception {
        Activity main = startAsGuest();
        TicketListActivity list = openList(main);
        Intent opened = createTicket(list, "Cannot connect", "Line 3 times out");
        // The ticket's id travels in the "id" extra and must match the id sent by the reply, close
        // and delete requests.
        String id = opened.getStringExtra("id");
        TicketDetailActivity detail = AppTest.follow(opened);
        AppTest.idleUntil(() -> hasText(detail, "#1 - Cannot connect"), 5_000);

        find(detail, R.id.btnReply).get(0).performClick();
        // The reply button opens a dialog sheet with an input and a send button; it is the latest
        // dialog shown.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.input)).setText("Thanks");
        sheet.findViewById(R.id.btnSend).performClick();
        AppTest.idleUntil(() -> hasText(detail, "Thanks"), 5_000);
        BackendStandIn.Recorded reply = server.lastRequest("POST /ticket/reply");
        assertEquals(id, reply.params.get("id"));
        assertEquals("Thanks", reply.params.get("content"));
        // The reply is sent with position "1".
        assertEquals("1", reply.params.get("position"));
        assertTrue(!sheet.isShowing());
        List<String> texts = new ArrayList<>();
        for (View v : find(detail, R.id.textContent)) {
            texts.add(((TextView) v).getText().toString());
        }
        // In tree order, the first textContent view holds the new reply.
        assertEquals("Thanks", texts.get(0));

        find(detail, R.id.btnClose).get(0).performClick();
        // After closing, the Close button is gone, and Reply is hidden as well.
        AppTest.idleUntil(() -> find(detail, R.id.btnClose).get(0).getVisibility() == View.GONE, 5_000);
        assertEquals(id, server.lastRequest("POST /ticket/close").params.get("id"));
        assertEquals(View.GONE, find(detail, R.id.btnReply).get(0).getVisibility());

        find(detail, R.id.btnDelete).get(0).performClick();
        // Deleting from the detail finishes the screen and starts the ticket list.
        AppTest.idleUntil(detail::isFinishing, 5_000);
        assertEquals(id, server.lastRequest("POST /ticket/del").params.get("id"));
        Intent back = AppTest.nextStartedActivity(1_000);
        assertEquals(TicketListActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void anEmptyTitleIsRefusedBeforeTheServer() throws Exception {
        TicketListActivity list = openList(startAsGuest());
        Intent next = createTicket(list, "", "Line 3 times out");
        // A refused title starts no detail screen.
        assertNull(next);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_input_empty_title),
                ShadowToast.getTextOfLatestToast());
        // No create request reaches the server; the check happens in the app before sending.
        assertNull(server.lastRequest("POST /ticket/"));
    }


}
