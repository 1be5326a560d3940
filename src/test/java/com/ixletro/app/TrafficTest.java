/*
 * Exercises the traffic manager and traffic plan screens against a local BackendStandIn. startApp
 * starts the backend and waits for the splash screen's guest sign-in to settle. The tests create
 * accounts by talking to the backend directly through call, which sends the token field that
 * signIn sets, while UserManager.saveUser makes the app hold the same user. Rows are found by
 * forcing a layout pass over each RecyclerView and matching R.id.textName. Each check that a
 * request is absent follows a fixed idle, so that a late request would have had time to arrive.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixletro.app.data.entity.user.UserEntity;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.connect.TrafficManagerActivity;
import com.ixletro.app.vpn.ui.connect.TrafficPlanActivity;
import com.ixletro.backend.BackendStandIn;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Traffic used and plans held (traffic manager), and buying a traffic plan. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
    /**
     * Set by startApp in each test and stopped after it; it stays null if a test fails before
     * startApp, hence the null check.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void trafficManagerShowsTheHeldPlanOnlyWhenSignedIn() throws Exception {
        Activity main = startApp();

        // A guest: only the local totals, no request, no plan button, the empty footer.
        TrafficManagerActivity guest = AppTest.open(main, () -> AppNavigator.openTrafficManager(main));
        RecyclerView guestList = guest.findViewById(R.id.recycler);
        layout(guestList);
        assertEquals(View.GONE, guest.findViewById(R.id.btnPlan).getVisibility());
        // The list's last child is the footer, and for a guest its empty layout must be visible.
        assertEquals(View.VISIBLE, guestList.getChildAt(guestList.getChildCount() - 1)
                .findViewById(R.id.layoutEmpty).getVisibility());
        // A guest must not ask the backend for held plans at all.
        assertFalse(server.log().contains("GET /traffic/current"));

        String account = signIn("tom", "secret1");
        // The plan is held with 1048576 and 262144. The row must show 786432 = 1048576 − 262144
        // over 1048576, each multiplied by 1024 to give bytes for formatFileSize, and 786432 /
        // 1048576 gives 75%.
        server.holdTrafficPlan(account, "P", 1048576, 262144, "2030-01-01");
        TrafficManagerActivity screen = AppTest.open(main, () -> AppNavigator.openTrafficManager(main));
        RecyclerView list = screen.findViewById(R.id.recycler);
        // idleFor reports whether the row appeared, and the row is looked up again only in that
        // case. The failure message carries the request log, the latest toast and the login flag.
        View row = AppTest.idleFor(() -> rowNamed(list, "P") != null, 10_000) ? rowNamed(list, "P") : null;
        assertNotNull(server.log() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " loggedIn=" + screen.isLoggedIn(), row);
        assertTrue(server.log().contains("GET /traffic/current"));
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(Formatter.formatFileSize(c, 786432L * 1024) + "/" + Formatter.formatFileSize(c, 1048576L * 1024),
                text(row, R.id.textTraffic));
        assertEquals("75%", text(row, R.id.textPercent));
        assertEquals("2030-01-01", text(row, R.id.textOverDate));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnPlan).getVisibility());
        // The traffic text found from the window's decor view must equal UserManager's formatted
        // total. findViewById returns the first R.id.textTraffic in view-tree order.
        assertEquals(UserManager.obtainInstance().getFormattedTraffic(), text(screen.getWindow().getDecorView(), R.id.textTraffic));
    }

    @Test
    public void buyingWithGooglePlayEndsInACancelledOrder() throws Exception {
        Activity main = startApp();
        // Unix seconds 30 days ahead (86400 × 30 = 2592000 s). The row's date check multiplies
        // this by 1000 to get back to milliseconds for Date.
        long expire = System.currentTimeMillis() / 1000 + 86400 * 30;
        server.addTrafficPlan("P", "9.99", "<b>1 GB</b>", 1048576, expire, "201", "2");

        // A guest: picking a pay type opens sign-in and posts no order.
        TrafficPlanActivity guest = AppTest.open(main, () -> AppNavigator.openTrafficPlan(main));
        payWithGoogle(guest);
        // With no signed-in user, picking Google Play must start a screen whose class name
        // contains "SignIn", and no order may be posted.
        Intent signIn = AppTest.nextStartedActivity(5_000);
        assertNotNull(signIn);
        assertTrue(signIn.getComponent().getClassName(), signIn.getComponent().getClassName().contains("SignIn"));
        assertFalse(server.log().contains("POST /traffic/order"));

        // Signed in, from the traffic manager's plan button.
        String account = signIn("ann", "secret2");
        TrafficManagerActivity manager = AppTest.open(main, () -> AppNavigator.openTrafficManager(main));
        // The plan screen is reached through the manager's btnPlan, which the first test shows is
        // GONE for a guest and VISIBLE once signed in.
        TrafficPlanActivity screen = AppTest.open(main, () -> manager.findViewById(R.id.btnPlan).performClick());
        View row = payWithGoogle(screen);
        assertEquals("9.99", text(row, R.id.textPrice));
        assertEquals(com.ixletro.app.vpn.ui.LineDialogHelper.INSTANCE.formatDate(new java.util.Date(expire * 1000)),
                text(row, R.id.textOverDate));
        // The test waits for the order update, since it comes after the order is created. The
        // order must carry payType "201" from the Google Play row, and the update must carry
        // status "3".
        AppTest.idleUntil(() -> server.log().contains("POST /traffic/order/update"), 10_000);
        BackendStandIn.Recorded order = server.lastRequest("POST /traffic/order");
        assertEquals("201", order.params.get("payType"));
        assertEquals("3", server.lastRequest("POST /traffic/order/update").params.get("status"));
        // The condition is never true, so this idles the full 500 ms, giving a late plan request
        // or success dialog time to appear before their absence is asserted.
        AppTest.idleFor(() -> false, 500);
        assertFalse(server.log().contains("POST /traffic/plan"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof android.app.AlertDialog) {
                CharSequence message = shadowOf((android.app.AlertDialog) shown).getMessage();
                assertFalse(screen.getString(R.string.dialog_pay_success, "P").equals(String.valueOf(message)));
            }
        }
        // Queried directly with the signed-in token, the backend holds no plans for the user, so
        // the cancelled order granted nothing.
        assertEquals(0, JSON.parseObject(call("GET", "traffic/current", null)).getJSONArray("items").size());
    }

    // ---------------------------------------------------------------- helpers

    private String token;
    private Dialog payDialog;

    /** The program's start: splash, then the launcher's main screen once the guest is signed in. */
    private Activity startApp() throws Exception {
        server = AppTest.startBackend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = AppTest.follow(AppTest.nextStartedActivity(10_000));
        // The guest's sign-in is kept (a token of an earlier test's server is unknown to this one).
        AppTest.idleUntil(() -> UserManager.obtainInstance().getToken() != null
                && server.accountOfToken(UserManager.obtainInstance().getToken()) != null, 10_000);
        // A token left by an earlier test is refused at the start and signs out one second later.
        AppTest.idleFor(() -> false, 1_500);
        // Forgets the activities started during start-up, so later nextStartedActivity calls see
        // only those that the test's taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Signs up and in on the backend as a user with a password, and keeps the user as the app does. */
    private String signIn(String username, String password) throws Exception {
        // The sign-up answer is ignored. The type=2 sign-in that follows returns the user JSON,
        // which fastjson maps onto UserEntity.
        call("POST", "users/signUp", "username=" + username + "&password=" + password);
        UserEntity user = JSON.parseObject(call("POST", "users/signIn",
                "type=2&username=" + username + "&password=" + password), UserEntity.class);
        UserManager.obtainInstance().saveUser(user);
        // Kept so that later call requests carry the token header. JUnit makes a new instance for
        // each test, so the field starts null in each test.
        token = user.getToken();
        return server.accountOfToken(token);
    }

    private String call(String method, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection.getInputStream throws for status 400 and above, so error answers are
        // read from the error stream and returned as text.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits for the plan "P", taps buy and the Google Play row; returns the plan's row. */
    private View payWithGoogle(TrafficPlanActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> rowNamed(list, "P") != null, 10_000);
        View row = rowNamed(list, "P");
        row.findViewById(R.id.btnBuy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        payDialog = dialog;
        RecyclerView types = dialog.findViewById(R.id.recycler);
        // The pay-type list also needs a layout pass; without it there are no child rows to
        // search.
        layout(types);
        String google = screen.getString(R.string.google_billing_pay);
        View googleRow = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            // No break: if several rows match, the last one is kept.
            if (google.equals(text(types.getChildAt(i), R.id.name))) {
                googleRow = types.getChildAt(i);
            }
        }
        assertNotNull(googleRow);
        googleRow.performClick();
        // A short fixed idle lets the click's posted work run before the caller inspects requests.
        AppTest.idleFor(() -> false, 200);
        return row;
    }

    private static View rowNamed(RecyclerView list, String name) {
        // Layout runs on every lookup, so rows bound since the last call are included. Only rows
        // that fit within the 1920 px frame become children.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView t = child.findViewById(R.id.textName);
            // getText may return a styled CharSequence, so its content is compared. Children
            // without a textName view are skipped.
            if (t != null && name.contentEquals(t.getText())) {
                return child;
            }
        }
        return null;
    }

    private static void layout(View v) {
        // EXACTLY specs give the view a fixed 1080 × 1920 px size, so a RecyclerView creates and
        // binds the rows that fit.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String text(View parent, int id) {
        TextView t = parent.findViewById(id);
        // Returns null for a missing view, so assertEquals reports a mismatch instead of throwing.
        return t == null ? null : t.getText().toString();
    }
}
