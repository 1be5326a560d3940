/*
 * Tests the VIP page and holds helpers that the other VIP tests share. startProgram resets
 * UserManager's singleton, starts the backend and the splash screen, and waits for the main
 * screen's guest sign-in. signIn creates a user through call, optionally buys a plan for it, and
 * saves the sign-in answer in UserManager, so the app and the backend hold the same user.
 * openFromDrawer opens a screen from MainActivity's drawer, and await turns a timeout into a
 * failure that lists every request seen records, with its token and account.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.navigation.NavigationView;
import com.ixletro.app.data.entity.user.UserEntity;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.user.VipActivity;
import com.ixletro.backend.BackendStandIn;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP page: the tier header and cards, and a silver user converting to gold. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    // ------------------------------------------------------------------ shared by the VIP tests

    /** Starts the stand-in and the program: splash, then the free main screen it opens. */
    static BackendStandIn startProgram() throws Exception {
        // The user store is a process-wide singleton holding the last test's preferences: start afresh.
        java.lang.reflect.Field held = UserManager.class.getDeclaredField("instance");
        // The field is written through reflection, so its access check is lifted first. Setting it
        // to null clears the static reference to the previous test's instance.
        held.setAccessible(true);
        held.set(null, null);
        BackendStandIn server = AppTest.startBackend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppTest.nextStartedActivity(30_000);
        // The splash screen must lead to the free main screen; any other first screen fails here.
        assertEquals(MainFreeActivity.class.getName(), next.getComponent().getClassName());
        AppTest.follow(next);
        // The guest sign-in request must reach the backend first, and then the app must hold a
        // non-empty token.
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn"), 30_000);
        AppTest.idleUntil(() -> !UserManager.obtainInstance().getToken().isEmpty(), 30_000);
        // let the main screen's other start-up requests finish before signing in
        AppTest.idleFor(() -> false, 3_000);
        return server;
    }

    /** One call to the stand-in as a client would make it; returns the JSON answer. */
    static JSONObject call(BackendStandIn server, String method, String path, String token, String... form)
            throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds key, value pairs, and i + 1 < length drops an unpaired trailing key. Values
        // are URL-encoded but keys are not, so ("username", "a b", "type", "2") gives
        // username=a+b&type=2.
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // substring(1) drops the path's first character, so paths are written with a leading
        // slash. For GET, a non-empty body becomes the query string, e.g. "/users/orders" with
        // ("page", "1") gives users/orders?page=1.
        String url = server.baseUrl() + path.substring(1) + ("GET".equals(method) && body.length() > 0 ? "?" + body : "");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        // Only POST sends the form as a request body.
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // For statuses of 400 and above the error stream is read, so the JSON error answer is
        // still parsed and returned.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return JSON.parseObject(buf.toString("UTF-8"));
    }

    /**
     * A user who signed up earlier, bought the plan (when planId > 0; the test confirms the payment
     * as the payment service would) and now signs in: the app holds the stand-in's answer.
     */
    static UserEntity signIn(BackendStandIn server, String name, int planId) throws Exception {
        // Every user gets the password secret1, and the sign-up answer is ignored.
        call(server, "POST", "/users/signUp", null, "username", name, "password", "secret1");
        String token = call(server, "POST", "/users/signIn", null, "username", name, "password", "secret1", "type", "2")
                .getString("token");
        // With planId above 0, a payType 301 order is created and marked paid at once; with 0 or
        // less, nothing is bought.
        if (planId > 0) {
            JSONObject order = call(server, "POST", "/users/order", token, "planId", String.valueOf(planId),
                    "type", "1", "payType", "301");
            assertTrue(server.markPaid(order.getString("no")));
        }
        // This second sign-in comes after any purchase, and its answer is what the app keeps.
        JSONObject user = call(server, "POST", "/users/signIn", null, "username", name, "password", "secret1", "type", "2");
        UserEntity entity = JSON.toJavaObject(user, UserEntity.class);
        UserManager.obtainInstance().saveUser(entity);
        // Clearing the log leaves only later requests for the tests' log checks.
        server.clearLog();
        return entity;
    }

    /** The main screen as the notification opens it, and the drawer item tapped; the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T openFromDrawer(int itemId) throws Exception {
        // Each call builds a fresh MainActivity. performIdentifierAction returns false when the
        // drawer item's action is not handled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.leftNavigate);
        assertTrue(drawer.getMenu().performIdentifierAction(itemId, 0));
        Intent next = AppTest.nextStartedActivity(5_000);
        assertNotNull("the drawer item opened nothing", next);
        // Unchecked cast: if a different screen opens, the caller gets a ClassCastException where
        // it assigns the result.
        return (T) AppTest.follow(next);
    }

    /** What the stand-in saw, with tokens, and the token the app holds (for failure messages). */
    static String seen(BackendStandIn server) {
        StringBuilder out = new StringBuilder("app token " + UserManager.obtainInstance().getToken()
                + " type " + UserManager.obtainInstance().getUserType()
                + " account " + server.accountOfToken(UserManager.obtainInstance().getToken()));
        for (BackendStandIn.Recorded r : server.requests()) {
            out.append("\n  ").append(r).append(" token=").append(r.token).append(' ').append(server.accountOfToken(r.token)).append(' ').append(r.params);
        }
        return out.toString();
    }

    /** As AppTest.idleUntil, failing with what the stand-in saw. */
    static void await(BackendStandIn server, java.util.function.BooleanSupplier condition, long timeoutMillis)
            throws InterruptedException {
        // idleFor reports whether the condition held in time; on false, the failure message is
        // seen's request listing.
        if (!AppTest.idleFor(condition, timeoutMillis)) {
            throw new AssertionError(seen(server));
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void silverUserSeesTierCardsAndConvertsToGold() throws Exception {
        server = startProgram();
        // Plan 3201 makes the user SVIP, which the header's remark then shows.
        signIn(server, "silver@example.com", 3201);

        VipActivity vip = openFromDrawer(R.id.actionVip);
        AppTest.idleFor(() -> vip.getCurrentVip() != null, 30_000);
        assertNotNull(seen(server), vip.getCurrentVip());
        assertEquals(vip.getString(R.string.user_vip_remark_format, "SVIP"), text(vip, R.id.textVip));
        assertTrue(text(vip, R.id.textDuration), text(vip, R.id.textDuration)
                .startsWith(vip.getString(R.string.user_vip_duration_format, "20")));
        RecyclerView cards = vip.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> cards.getAdapter().getItemCount() == 2, 30_000);
        assertTrue(server.log().contains("GET /users/vip"));
        // The recommend request must carry vip "3", the signed-in user's VIP id.
        assertEquals("3", server.lastRequest("GET /users/vip/recommend").params.get("vip"));

        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);
        // The 4000 px frame set above lets position 1 have a bound row; that second card must be
        // Gold.
        View gold = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Gold", ((TextView) gold.findViewById(R.id.textName)).getText().toString());
        gold.findViewById(R.id.btnConfirm).performClick();
        // the request's loading dialog may be the latest one: wait for the showing update-info dialog
        Dialog info = AppTest.showingDialog(d -> d.findViewById(R.id.textValue1) != null, 30_000);
        assertTrue(server.log().contains("GET /users/vip/update/info"));
        String overDay = ((TextView) info.findViewById(R.id.textValue1)).getText().toString();
        // The first value must parse to at least 29, and the third must be half of it by integer
        // division: 29 gives 14, 30 gives 15.
        assertTrue(overDay, Integer.parseInt(overDay) >= 29);
        assertEquals(String.valueOf(Integer.parseInt(overDay) / 2),
                ((TextView) info.findViewById(R.id.textValue3)).getText().toString());
        // The user's VIP end time is held in seconds, so it is multiplied by 1000 for Date and
        // formatted the way LineDialogHelper formats dates.
        assertEquals(com.ixletro.app.vpn.ui.LineDialogHelper.INSTANCE.formatDate(
                new java.util.Date(UserManager.obtainInstance().getVipOverTime() * 1000)),
                ((TextView) info.findViewById(R.id.textValue2)).getText().toString());

        server.clearLog();
        info.findViewById(R.id.btnApply).performClick();
        AppTest.idleUntil(() -> server.log().contains("GET /users/vip"), 30_000);
        // Because the log was cleared just before the tap, the upgrade request must come first,
        // ahead of the VIP refresh waited for above.
        assertEquals("POST /users/vip/update/exec", server.log().get(0));
        assertFalse(info.isShowing());
        // Type 4 is the tier whose remark reads "Gold".
        AppTest.idleUntil(() -> vip.getCurrentVip().getType() == 4, 30_000);
        assertEquals(vip.getString(R.string.user_vip_remark_format, "Gold"), text(vip, R.id.textVip));
    }

    @Test
    public void signedOutTheVipPageAsksNothing() throws Exception {
        server = startProgram();
        // Start-up requests are dropped, so only the VIP page's own requests are checked.
        server.clearLog();
        VipActivity vip = openFromDrawer(R.id.actionVip);
        AppTest.idleUntil(() -> server.log().contains("GET /users/vip/recommend"), 30_000);
        // After the recommend request, a fixed 500 ms idle lets any VIP request appear. None may
        // appear, and no current VIP is held.
        AppTest.idleFor(() -> false, 500);
        assertFalse(server.log().toString(), server.log().contains("GET /users/vip"));
        assertEquals(null, vip.getCurrentVip());
    }
}
