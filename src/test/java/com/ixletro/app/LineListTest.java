/*
 * Drives line selection from the free main screen that ConnectTestSupport builds. The list must
 * show the lines, ping "Free 1", and run the speed test on all three lines. Tapping "VIP 1" must
 * show a dialog and send no request, while tapping "Free 1" must post its lineId, close the list
 * and show its name on the main screen. A second test stops the server before opening the list and
 * expects the recycler's error view. tearDown closes the main screen and stops the server only
 * while the field is set.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixletro.app.common.widget.plus.df.PlusRecyclerView;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.connect.LineListActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choose a server line from the connect screen: list, ping, speed test, VIP check, select. */
@RunWith(RobolectricTestRunner.class)
public class LineListTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        ConnectTestSupport.closeMainScreen();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listPingsTheFreeLineRefusesTheVipLineAndSelectsTheFreeLine() throws Exception {
        server = AppTest.startBackend();
        ConnectTestSupport.useShadowsocksLines(server);
        MainFreeActivity main = ConnectTestSupport.mainScreenWithLine(server);
        main.findViewById(R.id.btnLine).performClick();
        LineListActivity list = ConnectTestSupport.next(LineListActivity.class);
        View content = list.findViewById(android.R.id.content);
        // Rows are looked up by their name text, so the checks do not depend on row order.
        AppTest.idleUntil(() -> ConnectTestSupport.row(content, R.id.textName, "Free 1") != null
                && ConnectTestSupport.row(content, R.id.textName, "VIP 1") != null, 10_000);
        assertTrue(server.log().contains("GET /connect/lines"));

        ConnectTestSupport.row(content, R.id.textName, "Free 1").findViewById(R.id.btnPing).performClick();
        AppTest.idleUntil(() -> {
            TextView ping = ConnectTestSupport.row(content, R.id.textName, "Free 1").findViewById(R.id.textPing);
            // The ping view must be visible and read digits followed by "ms", e.g. "42ms".
            return ping.getVisibility() == View.VISIBLE && ping.getText().toString().matches("\\d+ms");
        }, 15_000);

        // the speed test of every line (menu, "real" test) runs the tunnel's tester on each line's profile
        list.findViewById(R.id.menuMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReal).performClick();
        // Each line's speed text must reach the same digits-then-"ms" form; name is a fresh
        // variable in each iteration, so the lambda can capture it.
        for (String name : new String[] {"Free 1", "VIP 1", "SVIP 1"}) {
            AppTest.idleUntil(() -> {
                TextView speed = ConnectTestSupport.row(content, R.id.textName, name).findViewById(R.id.textSpeed);
                return speed.getVisibility() == View.VISIBLE && speed.getText().toString().matches("\\d+ms");
            }, 15_000);
        }

        // The log is cleared so the check below sees only what the VIP tap sent.
        server.clearLog();
        ConnectTestSupport.row(content, R.id.textName, "VIP 1").performClick();
        // Gives the tap time in which a select request could have been sent.
        AppTest.idleFor(() -> false, 300);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertNotNull(vip);
        assertTrue(vip.isShowing());
        assertFalse(server.log().toString(), server.log().contains("POST /connect/line"));
        // The dialog is dismissed so the next tap reaches the list.
        vip.dismiss();

        ConnectTestSupport.row(content, R.id.textName, "Free 1").performClick();
        AppTest.idleUntil(list::isFinishing, 10_000);
        // Map equality means the request carried exactly one parameter, lineId "1".
        assertEquals(Map.of("lineId", "1"), server.lastRequest("POST /connect/line").params);
        AppTest.idleFor(() -> false, 300);
        assertEquals("Free 1", ConnectTestSupport.text(main, R.id.textLine));
    }

    @Test
    public void aFailedListLoadShowsTheErrorView() throws Exception {
        server = AppTest.startBackend();
        MainFreeActivity main = ConnectTestSupport.mainScreenWithLine(server);
        // Stopping the server before the list opens makes the list load fail; the field is set to
        // null so tearDown does not stop it again.
        server.stop();
        server = null;
        main.findViewById(R.id.btnLine).performClick();
        LineListActivity list = ConnectTestSupport.next(LineListActivity.class);
        PlusRecyclerView recycler = list.findViewById(R.id.recycler);
        // The failed request gets 3 s to settle before the error view is checked.
        AppTest.idleFor(() -> false, 3_000);
        assertEquals(View.VISIBLE, recycler.getErrorView().getVisibility());
    }
}
