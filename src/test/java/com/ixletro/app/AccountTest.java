/*
 * Runs the account flows against the backend from AppTest.startBackend and checks both the
 * requests it records and what UserManager and SignHelper store. Each test begins with startMain,
 * which waits for the guest sign-in; tests that need the drawer's account header then build
 * MainActivity through startMainFromNotification. The static helpers type and click on screens,
 * reach the sign-in screen, and make accounts or calls straight to the backend; AboutTest reuses
 * startMain and startMainFromNotification.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ixletro.app.data.utils.SignHelper;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SettingActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.SignUpActivity;
import com.ixletro.backend.BackendStandIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Accounts: the guest account at start, sign up, sign in and sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendStandIn server;

    /**
     * server stays null when a test fails before startBackend returns, hence the check; signing
     * out comes first, while the backend is still up.
     */
    @After
    public void stopServer() throws Exception {
        AccountTest.signOutAfterTest();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theStartSignsInAsAGuestAndStoresTheToken() throws Exception {
        server = AppTest.startBackend();
        startMain(server);

        // Exactly one sign-in request is logged for the whole start, and its only form field is
        // type 1, so the guest sign-in sends no username or password but does send a device id.
        assertEquals(1, server.log().stream().filter("POST /users/signIn"::equals).count());
        BackendStandIn.Recorded guest = server.lastRequest("POST /users/signIn");
        assertEquals(Map.of("type", "1"), guest.params);
        assertNotNull(guest.deviceId);
        String token = UserManager.obtainInstance().getToken();
        assertNotNull(server.accountOfToken(token));
        // isUpgradeEligible is false for the guest here and true only after a user sign-in in the
        // tests below, which is why they wait on it for sign-in and sign-out.
        assertFalse(UserManager.obtainInstance().isUpgradeEligible());
    }

    @Test
    public void signUpFromTheSignInScreenCreatesTheAccount() throws Exception {
        server = AppTest.startBackend();
        MainFreeActivity main = startMain(server);
        SignInActivity signIn = openSignIn(main);
        click(signIn, R.id.menuRegister);
        // menuRegister starts the sign-up screen; follow brings the started intent up as the
        // running activity.
        SignUpActivity signUp = AppTest.follow(AppTest.nextStartedActivity(5_000));

        // bob, three characters, fails the app's username length check, so the error toast shows;
        // the address form further down passes.
        type(signUp, R.id.inputUsername, "bob");
        type(signUp, R.id.inputPassword, "secret1");
        click(signUp, R.id.btnSubmit);
        AppTest.idleFor(() -> false, 300);
        assertEquals(signUp.getString(R.string.error_input_username_length), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.inputUsername, "bob@example.com");
        click(signUp, R.id.btnSubmit);
        AppTest.idleUntil(signUp::isFinishing, 10_000);
        // The recorded form holds the empty inviteCode and type 2, the value every user sign-in
        // and sign-up in this class sends.
        assertEquals(Map.of("username", "bob@example.com", "password", "secret1", "inviteCode", "", "type", "2"),
                server.lastRequest("POST /users/signUp").params);
        // One sign-up in the whole log shows the rejected short name never reached the backend.
        assertEquals(1, server.log().stream().filter("POST /users/signUp"::equals).count());
        assertEquals(signUp.getString(R.string.success_register), ShadowToast.getTextOfLatestToast());
        // Sign-up ends with RESULT_OK and leaves the sign-in screen open under it.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void signInStoresTheTokenAndTheDrawerShowsTheNickname() throws Exception {
        server = AppTest.startBackend();
        signUpDirectly(server, "alice@example.com", "secret1");
        startMain(server);
        MainActivity main = startMainFromNotification();
        // For the guest, a tap on the drawer header starts the sign-in screen; intent is kept to
        // hand the result back to main later.
        headerOf(main).performClick();
        Intent intent = AppTest.nextStartedActivity(5_000);
        SignInActivity signIn = AppTest.follow(intent);

        // From here the log holds only this test's sign-in attempts, so a null lastRequest proves
        // the five-character password abc12 was refused in the app; the log is the failure
        // message.
        server.clearLog();
        signIn(signIn, "alice@example.com", "abc12");
        AppTest.idleFor(() -> false, 300);
        assertEquals(signIn.getString(R.string.error_input_password_length), ShadowToast.getTextOfLatestToast());
        assertNull(server.log().toString(), server.lastRequest("POST /users/signIn"));

        signIn(signIn, "alice@example.com", "secret1");
        AppTest.idleUntil(signIn::isFinishing, 10_000);
        assertEquals(Map.of("username", "alice@example.com", "password", "secret1", "type", "2"),
                server.lastRequest("POST /users/signIn").params);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        String token = UserManager.obtainInstance().getToken();
        assertNotNull(server.accountOfToken(token));
        assertTrue(UserManager.obtainInstance().isUpgradeEligible());
        assertEquals("alice@example.com", SignHelper.getInstance().getUsername());
        // The sign-in result is handed to main by hand through receiveResult; the header then
        // shows the username and the level Normal.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        AppTest.idleFor(() -> false, 300);
        assertEquals("alice@example.com", ((TextView) headerOf(main).findViewById(R.id.textName)).getText().toString());
        assertEquals("Normal", ((TextView) headerOf(main).findViewById(R.id.textLevel)).getText().toString());
    }

    @Test
    public void signOutInSettingsEndsTheSessionAndTheGuestSignInFollows() throws Exception {
        server = AppTest.startBackend();
        signUpDirectly(server, "carl@example.com", "secret1");
        startMain(server);
        MainActivity main = startMainFromNotification();
        headerOf(main).performClick();
        SignInActivity signIn = AppTest.follow(AppTest.nextStartedActivity(5_000));
        signIn(signIn, "carl@example.com", "secret1");
        // Waiting on eligibility rather than on finishing makes sure the account is stored before
        // the token is read.
        AppTest.idleUntil(() -> UserManager.obtainInstance().isUpgradeEligible(), 10_000);
        String userToken = UserManager.obtainInstance().getToken();
        server.clearLog();

        ((NavigationView) main.findViewById(R.id.leftNavigate)).getMenu().performIdentifierAction(R.id.actionSetting, 0);
        SettingActivity settings = AppTest.follow(AppTest.nextStartedActivity(5_000));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnSignOut).getVisibility());
        click(settings, R.id.btnSignOut);
        // The screen finishes at once while the account state changes later, so the lines below
        // wait for it.
        assertTrue(settings.isFinishing());

        AppTest.idleUntil(() -> !UserManager.obtainInstance().isUpgradeEligible(), 5_000);
        // The guest sign-in follows without any test step: a type 1 request, then a fresh token
        // that replaces the user's.
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn"), 10_000);
        assertEquals(Map.of("type", "1"), server.lastRequest("POST /users/signIn").params);
        AppTest.idleUntil(() -> !userToken.equals(UserManager.obtainInstance().getToken()), 10_000);
        // A settings screen built after the guest sign-in hides the sign-out button.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.btnSignOut).getVisibility());
    }

    // ---------------------------------------------------------------- shared steps

    /**
     * Leaves no signed-in user to the next test: the user stores outlive a test, and a later start
     * with the backend down keeps retrying the signed-in user's info request.
     */
    static void signOutAfterTest() throws Exception {
        if (UserManager.obtainInstance().isUpgradeEligible()) {
            UserManager.obtainInstance().signOut();
            AppTest.idleUntil(() -> !UserManager.obtainInstance().isUpgradeEligible(), 5_000);
        }
    }

    /** The program's start: the launcher hands over to the main screen, which signs in as a guest. */
    static MainFreeActivity startMain(BackendStandIn server) throws Exception {
        // setup takes the splash screen through create, start and resume; it starts
        // MainFreeActivity, which nextStartedActivity picks up within 10 s.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainFreeActivity main = AppTest.follow(AppTest.nextStartedActivity(10_000));
        // Both halves are needed: the request is logged before its answer stores the token.
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn")
                && UserManager.obtainInstance().getToken() != null, 10_000);
        // let the guest sign-in's answer and the other start-up requests land before the next step
        AppTest.idleFor(() -> false, 1_500);
        return main;
    }

    /** The main screen with the drawer account header, as the VPN notification opens it. */
    static MainActivity startMainFromNotification() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Clearing the queued started activities leaves nextStartedActivity to see only screens
        // started after this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    static View headerOf(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.leftNavigate)).getHeaderView(0);
    }

    /** The app's login gate (ParentActivity.requireLogin, as the VIP and traffic screens use it). */
    static SignInActivity openSignIn(MainFreeActivity main) throws Exception {
        // The callback does nothing; the test only needs the sign-in intent that the gate starts
        // for a guest.
        main.requireLogin(address -> { });
        Intent intent = AppTest.nextStartedActivity(5_000);
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        return AppTest.follow(intent);
    }

    static void signIn(SignInActivity screen, String username, String password) {
        type(screen, R.id.inputUsername, username);
        type(screen, R.id.inputPassword, password);
        click(screen, R.id.btnSubmit);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        // performClick returns true only when a click listener ran, so a view left without one
        // fails the test.
        assertTrue(screen.findViewById(id).performClick());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** An account made at the stand-in before the test's own steps. */
    static void signUpDirectly(BackendStandIn server, String username, String password) throws Exception {
        post(server, "users/signUp", "username", username, "password", password, "inviteCode", "", "type", "2");
    }

    static String post(BackendStandIn server, String path, String... fields) throws Exception {
        return call(server, "POST", path, null, fields);
    }

    /** A call to the stand-in made by the test itself (not logged afterwards). */
    static String call(BackendStandIn server, String method, String path, String token, String... fields)
            throws Exception {
        // fields come in name, value pairs and only values are encoded: type, 1, name, a b gives
        // type=1&name=a+b; an odd count throws ArrayIndexOutOfBoundsException.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        // GET puts the form after a question mark in the URL; other methods send it as the body.
        // path is joined to baseUrl with nothing between.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path
                + (get ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        // Every test call carries the fixed test-device id; the token header goes only on calls
        // that pass one.
        c.setRequestProperty("deviceId", "test-device");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test before the body is read as UTF-8.
        assertEquals(200, c.getResponseCode());
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The whole log is cleared, app requests logged before this call included.
        server.clearLog();
        return body;
    }

    /** An account made at the stand-in, with an email and platform bound there; returns its token. */
    static String seedAccount(BackendStandIn server, String username, String password, String email,
                              String platformId, String platformAccount) throws Exception {
        signUpDirectly(server, username, password);
        // The account's token comes from the token field of the sign-in's JSON answer.
        String token = com.alibaba.fastjson.JSON.parseObject(post(server, "users/signIn", "username", username,
                "password", password, "type", "2")).getString("token");
        if (email != null) {
            // The GET asks the backend for an email code and lastEmailCode reads it back, so the
            // POST confirms the address as a user would.
            call(server, "GET", "users/verify/email", token, "type", "1", "email", email);
            call(server, "POST", "users/verify/email", token, "type", "1", "email", email,
                    "code", server.lastEmailCode(email));
        }
        if (platformId != null) {
            // Binds the platform account to the new user; nothing is bound when platformId is
            // null.
            call(server, "POST", "users/platform", token, "type", "11", "force", "0",
                    "platformId", platformId, "platformAccount", platformAccount);
        }
        return token;
    }
}
