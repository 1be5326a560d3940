/*
 * Tests the coins screens under Robolectric against a local backend reached over HTTP.
 * startSignedIn registers an account straight over HTTP, runs the splash through to the free main
 * screen, signs in through SignInActivity and builds the drawer MainActivity. drawer and open
 * follow the screen a click starts. waitFor, rowTexts, findRecycler and dialogWith poll the looper
 * and read laid-out views. The backend's request log (count, lastRequest) and coin ledger
 * (grantCoins, coinsOf) serve both as test inputs and as the checks, and each test starts its own
 * backend, which stopServer stops.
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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.user.CoinsActivity;
import com.ixletro.app.vpn.ui.user.CoinsExchangeActivity;
import com.ixletro.app.vpn.ui.user.CoinsSignActivity;
import com.ixletro.app.vpn.ui.user.CoinsVipPlanActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.backend.BackendStandIn;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Coins: balance and history, the daily sign, exchanging coins for a plan. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    /**
     * Set by each test, or by openFirstPlanWithCoins, so stopServer can stop it after the test.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        // Null when the test failed before startBackend returned.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * From the launcher to the main screen, a registered account signed in through the app's
     * sign-in screen; returns the drawer main screen as the notification opens it.
     */
    static MainActivity startSignedIn(BackendStandIn server) throws Exception {
        // The nanoTime suffix gives each call a new username.
        String name = "user" + System.nanoTime() + "@example.com";
        // The account is created outside the app, with no token; a non-null form makes post send a
        // POST.
        post(server, "users/signUp", null, "username=" + URLEncoder.encode(name, "UTF-8") + "&password=secret1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // If no screen starts within 10 s, follow gets null and fails on its component.
        MainFreeActivity free = AppTest.follow(AppTest.nextStartedActivity(10_000));
        // The app's sign-in at start must be logged and must have produced a user id before the
        // login screen is asked for.
        waitFor(server, () -> server.log().contains("POST /users/signIn")
                && !UserManager.obtainInstance().getUserId().isEmpty());
        // The condition is always false, so this just idles the looper for 1.5 s, letting pending
        // work settle; the false result is ignored.
        AppTest.idleFor(() -> false, 1_500);
        // The empty callback means only the started sign-in screen matters here; the next line
        // follows it.
        free.requireLogin(address -> { });
        SignInActivity signIn = AppTest.follow(AppTest.nextStartedActivity(10_000));
        ((EditText) signIn.findViewById(R.id.inputUsername)).setText(name);
        ((EditText) signIn.findViewById(R.id.inputPassword)).setText("secret1");
        signIn.findViewById(R.id.btnSubmit).performClick();
        // isUpgradeEligible is what waitFor's failure message reports as signed in, so the form's
        // sign-in counts as done once it turns true.
        waitFor(server, () -> UserManager.obtainInstance().isUpgradeEligible());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        AppTest.idleFor(() -> false, 500);
        // Clears the queue of started activities, so later nextStartedActivity calls in drawer and
        // open return the screen the test opens, not one left from sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Taps a drawer item of the main screen and follows the screen it opens. */
    static <T extends Activity> T drawer(MainActivity main, int item) throws Exception {
        // performIdentifierAction runs the menu item as if tapped; open then waits for and follows
        // the started screen.
        return open(main, () -> ((NavigationView) main.findViewById(R.id.leftNavigate)).getMenu()
                .performIdentifierAction(item, 0));
    }

    /** As AppTest.idleUntil, failing with the stand-in's request log. */
    static void waitFor(BackendStandIn server, java.util.function.BooleanSupplier condition) throws Exception {
        if (!AppTest.idleFor(condition, 10_000)) {
            // The failure message carries the request log, the sign-in state, the latest toast and
            // the shown dialogs, to show where the flow stopped.
            throw new AssertionError("not met; requests: " + server.log()
                    + " signed in: " + UserManager.obtainInstance().isUpgradeEligible()
                    + " toast: " + ShadowToast.getTextOfLatestToast() + " dialogs: " + ShadowDialog.getShownDialogs());
        }
    }

    /** The sign-success dialog, once shown. */
    static Dialog signDialog() {
        // The sign-success dialog is recognised only by containing the layoutReward view.
        return dialogWith(R.id.layoutReward);
    }

    /** The showing dialog that holds the view id, or null. */
    static Dialog dialogWith(int id) {
        // Searches from the oldest shown dialog and returns the first that is still showing and
        // holds the id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Sends one request to the backend outside the app: a GET when form is null, otherwise a
     * URL-encoded POST, with the token as a "token" header. It returns the body as UTF-8; for an
     * error status, HttpURLConnection's getInputStream throws instead.
     */
    static String post(BackendStandIn server, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(form == null ? "GET" : "POST");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The id of the user the app currently holds; the tests pass it to grantCoins and coinsOf.
     */
    static String accountId() {
        return UserManager.obtainInstance().getUserId();
    }

    /** The texts of one view id in the rows of a recycler, laying it out first. */
    static List<String> rowTexts(RecyclerView recycler, int id) {
        // Measuring and laying out at an exact 1080 by 5000 px makes the recycler bind its rows
        // without a window, so the lists these tests expect fit.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        // Texts come in child order, and rows lacking a TextView with that id are skipped.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView t = recycler.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * Depth-first: the root is tested before its children, and the first match wins; null if none.
     */
    static RecyclerView findRecycler(View root, Predicate<RecyclerView> which) {
        if (root instanceof RecyclerView && which.test((RecyclerView) root)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) root).getChildAt(i), which);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Unlike AppTest.open, earlier started activities are not cleared first, so a leftover intent
     * would be followed; startSignedIn clears them for this reason.
     */
    static <T extends Activity> T open(Activity from, Runnable click) throws Exception {
        click.run();
        Intent next = AppTest.nextStartedActivity(10_000);
        assertNotNull("no screen opened", next);
        return AppTest.follow(next);
    }

    /**
     * Counts log entries that equal the request exactly, such as "GET /users/coins".
     */
    private long count(String request) {
        return server.log().stream().filter(request::equals).count();
    }

    @Test
    public void coinsScreenShowsBalanceAndLogs() throws Exception {
        server = AppTest.startBackend();
        MainActivity main = startSignedIn(server);
        server.grantCoins(accountId(), 125, "Sign");
        server.grantCoins(accountId(), -5, "Exchange");

        CoinsActivity coins = drawer(main, R.id.actionCoins);
        TextView balance = coins.findViewById(R.id.textCoins);
        // 125 granted plus the -5 exchange gives 120.
        waitFor(server, () -> "120".equals(balance.getText().toString()));
        RecyclerView[] list = new RecyclerView[1];
        // The view pager can hold more than one recycler; the one whose rows show two coin texts,
        // the two grants, is chosen.
        waitFor(server, () -> (list[0] = findRecycler(coins.findViewById(R.id.viewPager),
                r -> rowTexts(r, R.id.textCoins).size() == 2)) != null);
        // Newest first: the -5 exchange, granted after the +125 sign, is listed on top, and
        // positive amounts show a plus sign.
        assertEquals(List.of("-5", "+125"), rowTexts(list[0], R.id.textCoins));
        assertEquals(List.of("Exchange", "Sign"), rowTexts(list[0], R.id.textName));
        // The logs request sends the payment parameter with an empty value.
        assertEquals("", server.lastRequest("GET /users/coins/logs").params.get("payment"));

        // Posting "coins_changed" on the RxBus must make the screen load the balance again, seen
        // as a rise in the request count.
        long loads = count("GET /users/coins");
        com.hwangjr.rxbus.RxBus.get().post("coins_changed", "1");
        waitFor(server, () -> count("GET /users/coins") > loads);
    }

    @Test
    public void signingTodayAddsADayAndDisablesTheButton() throws Exception {
        server = AppTest.startBackend();
        MainActivity main = startSignedIn(server);
        CoinsActivity coins = drawer(main, R.id.actionCoins);
        CoinsSignActivity sign = open(coins, () -> coins.findViewById(R.id.imageCoinsSign).performClick());
        waitFor(server, () -> server.log().contains("GET /users/sign"));
        TextView day = sign.findViewById(R.id.textDay);
        TextView button = sign.findViewById(R.id.btnSign);
        // A short settle, so the sign screen has shown the loaded day before the initial state is
        // read.
        AppTest.idleFor(() -> false, 300);
        assertEquals("0", day.getText().toString());
        assertTrue(button.isEnabled());

        long loads = count("GET /users/coins");
        // Captured so the sign can be shown to raise the session depth by exactly one.
        int depth = UserManager.obtainInstance().getSessionDepth();
        button.performClick();
        waitFor(server, () -> CoinsTest.signDialog() != null);
        assertEquals("1", day.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(sign.getString(R.string.user_coins_sign_finish), button.getText().toString());
        Dialog dialog = signDialog();
        assertEquals("+10 coins", ((TextView) dialog.findViewById(R.id.textCoins)).getText().toString());
        // A new account starts at 0 coins, so the 10-coin sign reward leaves 10.
        assertEquals(10, server.coinsOf(accountId()));
        assertEquals(depth + 1, UserManager.obtainInstance().getSessionDepth());
        waitFor(server, () -> count("GET /users/coins") > loads);

        // The same day the screen opens with the button disabled: no second sign can be sent.
        long loaded = count("GET /users/sign");
        // Reopening the sign screen from the drawer must load the sign state again and find today
        // already signed.
        CoinsSignActivity again = drawer(main, R.id.actionSign);
        waitFor(server, () -> count("GET /users/sign") > loaded);
        assertFalse(again.findViewById(R.id.btnSign).isEnabled());
        // Only the first screen's click reached the backend.
        assertEquals(1, count("POST /users/sign"));
    }

    /** Signs in, grants the account the given coins and opens the first plan of the exchange list. */
    private CoinsVipPlanActivity openFirstPlanWithCoins(int balance) throws Exception {
        server = AppTest.startBackend();
        MainActivity main = startSignedIn(server);
        server.grantCoins(accountId(), balance, "Sign");
        CoinsActivity coins = drawer(main, R.id.actionCoins);
        CoinsExchangeActivity exchange = open(coins, () -> coins.findViewById(R.id.imageCoinsExchange).performClick());
        RecyclerView grid = exchange.findViewById(R.id.recycler);
        // The grid is read once both plans have bound: the first costs 100 coins, the second 600.
        waitFor(server, () -> rowTexts(grid, R.id.textTitle).size() == 2);
        assertEquals(List.of("VIP 1 day", "VIP 7 days"), rowTexts(grid, R.id.textTitle));
        assertEquals(List.of("100", "600"), rowTexts(grid, R.id.textCoins));
        // Opens the 100-coin plan, the one the exchange tests buy.
        return open(exchange, () -> grid.getChildAt(0).performClick());
    }

    @Test
    public void exchangingCoinsForAPlanSendsItAndReloadsTheBalance() throws Exception {
        // With 120 coins the 100-coin plan is affordable, leaving 20.
        CoinsVipPlanActivity plan = openFirstPlanWithCoins(120);
        TextView button = plan.findViewById(R.id.btnExchanged);
        waitFor(server, button::isEnabled);
        assertEquals(plan.getString(R.string.user_coins_exchange_goods_exchange_enable), button.getText().toString());

        long before = count("GET /users/coins");
        button.performClick();
        // The exchange button opens an amount dialog, recognised by its amountView; submitting
        // without changes sends a count of 1.
        waitFor(server, () -> dialogWith(R.id.amountView) != null);
        dialogWith(R.id.amountView).findViewById(R.id.btnSubmit).performClick();
        waitFor(server, () -> server.log().contains("POST /users/coins/plan"));
        assertEquals("1", server.lastRequest("POST /users/coins/plan").params.get("id"));
        assertEquals("1", server.lastRequest("POST /users/coins/plan").params.get("count"));
        // A successful exchange makes the screen reload the balance.
        waitFor(server, () -> count("GET /users/coins") > before);
        waitFor(server, () -> plan.getString(R.string.success_exchanged).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, server.coinsOf(accountId()));
    }

    @Test
    public void twoUnitsOfAPlanCostTwiceItsCoins() throws Exception {
        // Two units at 100 coins each take 200 of the 220, leaving 20.
        CoinsVipPlanActivity plan = openFirstPlanWithCoins(220);
        TextView button = plan.findViewById(R.id.btnExchanged);
        waitFor(server, button::isEnabled);
        button.performClick();
        waitFor(server, () -> dialogWith(R.id.amountView) != null);
        // One tap on btnAdd raises the amount from 1 to 2.
        dialogWith(R.id.amountView).findViewById(R.id.btnAdd).performClick();
        dialogWith(R.id.amountView).findViewById(R.id.btnSubmit).performClick();
        waitFor(server, () -> server.log().contains("POST /users/coins/plan"));
        assertEquals("2", server.lastRequest("POST /users/coins/plan").params.get("count"));
        waitFor(server, () -> server.coinsOf(accountId()) == 20);
    }

    @Test
    public void with99CoinsTheExchangeButtonStaysDisabled() throws Exception {
        // 99 is one coin below the first plan's 100.
        CoinsVipPlanActivity plan = openFirstPlanWithCoins(99);
        TextView button = plan.findViewById(R.id.btnExchanged);
        waitFor(server, () -> plan.getString(R.string.user_coins_exchange_goods_exchange_disable)
                .equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        // With the button disabled no exchange is sent, so the backend has no such request.
        assertNull(server.lastRequest("POST /users/coins/plan"));
    }
}
