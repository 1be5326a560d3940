/*
 * Tests the order list opened from the drawer against a BackendStandIn server. The test creates
 * one paid and one unpaid order through the API and checks that the list shows both, with the
 * unpaid order in the first row and a check button only on that row. It then checks that order
 * twice: first while it is still unpaid, expecting the failure text, then after the server marks
 * it paid, expecting a dialog with the success text.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixletro.app.vpn.ui.user.OrderListActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's Orders: the list of the user's orders and the check of an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Assigned inside the test, so it stays null if the test fails before starting the server.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Depth-first search of the view tree: returns root itself if it has the type, otherwise the
     * first match among the children in index order, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches a TextView whose whole text equals text, so a partial match does not count, and
     * returns at the first hit.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void ordersListedAndAnUnpaidOneChecked() throws Exception {
        server = VipTest.startProgram();
        String token = VipTest.signIn(server, "orders@example.com", 0).getToken();
        // markPaid must return true, which shows the server knows this order number.
        String paid = VipTest.call(server, "POST", "/users/order", token, "planId", "2201", "type", "1", "payType", "301")
                .getString("no");
        assertTrue(server.markPaid(paid));
        JSONObject unpaid = VipTest.call(server, "POST", "/users/order", token, "planId", "3201", "type", "1", "payType", "301");
        // Clears the log so the later check for the list request sees only requests the screen
        // made.
        server.clearLog();

        OrderListActivity orders = VipTest.openFromDrawer(R.id.actionOrder);
        RecyclerView list = find(orders.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull(list);
        // The list fills asynchronously, so the test waits for the adapter to hold exactly two
        // rows before reading them.
        VipTest.await(server, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 30_000);
        assertTrue(server.log().contains("GET /users/orders"));
        View first = VipPurchaseTest.row(list, 0);
        View second = VipPurchaseTest.row(list, 1);
        // The order created last, the unpaid one, is in the first row; both numbers are shown
        // through order_no_format.
        assertEquals(orders.getString(R.string.order_no_format, unpaid.getString("no")),
                ((TextView) first.findViewById(R.id.textNo)).getText().toString());
        assertEquals(orders.getString(R.string.order_no_format, paid),
                ((TextView) second.findViewById(R.id.textNo)).getText().toString());
        // The paid row's check button is GONE, not merely invisible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnCheck).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.btnCheck).getVisibility());

        // The first check must show the failure text and send the unpaid order's number with the
        // pay type 301 used when it was created.
        first.findViewById(R.id.btnCheck).performClick();
        String failure = orders.getString(R.string.order_check_failure);
        VipTest.await(server, () -> shows(orders.getWindow().getDecorView(), failure), 30_000);
        BackendStandIn.Recorded check = server.lastRequest("GET /pay/query/force");
        assertEquals(unpaid.getString("no"), check.params.get("orderNo"));
        assertEquals("301", check.params.get("payType"));

        // The same button, pressed again after the server marks the order paid, must end in a
        // showing dialog with the success text.
        assertTrue(server.markPaid(unpaid.getString("no")));
        first.findViewById(R.id.btnCheck).performClick();
        String success = orders.getString(R.string.order_check_success);
        VipTest.await(server, () -> AppTest.showingDialog(d -> shows(d.getWindow().getDecorView(), success)) != null,
                30_000);
    }
}
