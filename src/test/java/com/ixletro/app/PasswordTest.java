/*
 * Covers three account flows against a BackendStandIn server: resetting a forgotten password with
 * an emailed code, changing the password while signed in, and binding an email from the profile.
 * Each test types and clicks through the screens and follows each started activity intent. It then
 * checks the request parameters the server recorded and the resulting UserManager state. Because
 * the checks read server.lastRequest, the helpers clear the server log at known points so that
 * later checks see only fresh requests. awaitGuestSignIn and openProfile are static so that other
 * test classes can use them.
 */
package com.ixletro.app;

import static com.ixletro.app.AccountTest.click;
import static com.ixletro.app.AccountTest.headerOf;
import static com.ixletro.app.AccountTest.text;
import static com.ixletro.app.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.user.EmailBindingActivity;
import com.ixletro.app.vpn.ui.user.ForgetActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.UpdatePasswordActivity;
import com.ixletro.app.vpn.ui.user.UserInfoActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Accounts: reset a forgotten password, change the password, bind an email. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Assigned by each test; it stays null if a test fails before starting the backend.
     */
    private BackendStandIn server;

    @After
    public void stopServer() throws Exception {
        // Signs the app out before stopping the server, so the next test starts signed out.
        AccountTest.signOutAfterTest();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheEmailCode() throws Exception {
        server = AppTest.startBackend();
        AccountTest.seedAccount(server, "carol", "secret1", "carol@example.com", null, null);
        MainFreeActivity main = AccountTest.startMain(server);
        SignInActivity signIn = AccountTest.openSignIn(main);
        click(signIn, R.id.btnForget);
        // The forgotten-password flow uses the email-binding screen; the "type" extra "forget"
        // selects that mode, while the binding test expects "binding".
        Intent forgetMode = AppTest.nextStartedActivity(5_000);
        assertEquals("forget", forgetMode.getStringExtra("type"));
        EmailBindingActivity email = AppTest.follow(forgetMode);

        type(email, R.id.inputUsername, "carol@example.com");
        click(email, R.id.btnCode);
        // The code request is sent asynchronously, so the test waits for it to be recorded; type 2
        // marks the forget flow, and the binding test expects type 1.
        AppTest.idleUntil(() -> server.lastRequest("GET /users/verify/email") != null, 10_000);
        assertEquals(Map.of("type", "2", "email", "carol@example.com"),
                server.lastRequest("GET /users/verify/email").params);
        // After a successful request, the code button shows a countdown such as "59s", which is
        // matched as digits followed by s.
        AppTest.idleUntil(() -> text(email, R.id.btnCode).matches("\\d+s"), 5_000);
        assertEquals(email.getString(R.string.success_verify_code), ShadowToast.getTextOfLatestToast());

        // Reads the code the server issued for this address. The code cut to its first four
        // characters must leave submit disabled, and the full code is then typed and submitted.
        String code = server.lastEmailCode("carol@example.com");
        type(email, R.id.inputCode, code.substring(0, 4));
        assertFalse(email.findViewById(R.id.btnSubmit).isEnabled());
        type(email, R.id.inputCode, code);
        click(email, R.id.btnSubmit);
        // Submitting verifies the code with the server, opens ForgetActivity and finishes the
        // email screen.
        Intent next = AppTest.nextStartedActivity(10_000);
        assertEquals(Map.of("type", "2", "code", code, "email", "carol@example.com"),
                server.lastRequest("POST /users/verify/email").params);
        assertEquals(ForgetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(email.isFinishing());

        ForgetActivity forget = AppTest.follow(next);
        type(forget, R.id.inputPassword, "newpass1");
        click(forget, R.id.btnSubmit);
        AppTest.idleUntil(forget::isFinishing, 10_000);
        // The reset request carries only the email and the new password, not the code.
        assertEquals(Map.of("email", "carol@example.com", "password", "newpass1"),
                server.lastRequest("POST /users/forgetPassword").params);
        assertEquals(forget.getString(R.string.success_reset_pwd), ShadowToast.getTextOfLatestToast());

        // The sign-in screen opened at the start is still live, so the new password is tried
        // there; success finishes it with RESULT_OK.
        AccountTest.signIn(signIn, "carol", "newpass1");
        AppTest.idleUntil(signIn::isFinishing, 10_000);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertTrue(UserManager.obtainInstance().isUpgradeEligible());
    }

    @Test
    public void aSignedInUserChangesThePasswordAndSignsInAgain() throws Exception {
        server = AppTest.startBackend();
        AccountTest.signUpDirectly(server, "dora@example.com", "secret1");
        UserInfoActivity profile = openProfile(server, "dora@example.com", "secret1");
        click(profile, R.id.layoutPassword);
        UpdatePasswordActivity update = AppTest.follow(AppTest.nextStartedActivity(5_000));

        type(update, R.id.inputPassword, "newpass2");
        click(update, R.id.btnSubmit);
        // A fixed pause, since the condition never holds. With the old-password field empty, a
        // toast must appear and no update request may be sent.
        AppTest.idleFor(() -> false, 300);
        assertEquals(update.getString(R.string.error_input_password_old), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("POST /users/updatePassword"));

        type(update, R.id.inputPasswordOld, "secret1");
        click(update, R.id.btnSubmit);
        // With the old password typed, the update is sent. The app opens SignInActivity, finishes
        // the update screen and signs the user out, which shows as isUpgradeEligible turning
        // false.
        Intent next = AppTest.nextStartedActivity(10_000);
        assertEquals(Map.of("passwordOld", "secret1", "password", "newpass2"),
                server.lastRequest("POST /users/updatePassword").params);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(update.isFinishing());
        AppTest.idleUntil(() -> !UserManager.obtainInstance().isUpgradeEligible(), 5_000);
        // Waiting for the main screen's guest sign-in and clearing the log keeps that request from
        // being taken for the user's sign-in below.
        awaitGuestSignIn(server);

        SignInActivity signIn = AppTest.follow(next);
        AccountTest.signIn(signIn, "dora@example.com", "secret1");
        AppTest.idleUntil(() -> server.lastRequest("POST /users/signIn") != null, 10_000);
        // The attempt is made with the old password, which must be refused.
        assertEquals("secret1", server.lastRequest("POST /users/signIn").params.get("password"));
        // The refusal signs out (UserRepository2), and the main screen signs in as a guest again.
        awaitGuestSignIn(server);
        assertFalse(signIn.isFinishing());
        assertFalse(UserManager.obtainInstance().isUpgradeEligible());
        AccountTest.signIn(signIn, "dora@example.com", "newpass2");
        AppTest.idleUntil(signIn::isFinishing, 10_000);
        assertTrue(UserManager.obtainInstance().isUpgradeEligible());
    }

    @Test
    public void aBoundEmailShowsOnTheProfileAndIsStored() throws Exception {
        server = AppTest.startBackend();
        AccountTest.signUpDirectly(server, "erin", "secret1");
        UserInfoActivity profile = openProfile(server, "erin", "secret1");
        // A freshly signed-up account has no email, so the row starts empty.
        assertEquals("", text(profile, R.id.textEmail));
        click(profile, R.id.layoutEmail);
        Intent binding = AppTest.nextStartedActivity(5_000);
        assertEquals("binding", binding.getStringExtra("type"));
        EmailBindingActivity email = AppTest.follow(binding);

        type(email, R.id.inputUsername, "dave@example.com");
        click(email, R.id.btnCode);
        AppTest.idleUntil(() -> server.lastRequest("GET /users/verify/email") != null, 10_000);
        assertEquals(Map.of("type", "1", "email", "dave@example.com"),
                server.lastRequest("GET /users/verify/email").params);
        String code = server.lastEmailCode("dave@example.com");
        type(email, R.id.inputCode, code);
        click(email, R.id.btnSubmit);
        AppTest.idleUntil(email::isFinishing, 10_000);
        assertEquals(code, server.lastRequest("POST /users/verify/email").params.get("code"));
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());

        // Hands the email screen's result to the profile as if it had returned; the profile must
        // then show the email, and UserManager must hold it.
        shadowOf(profile).receiveResult(binding, Activity.RESULT_OK, shadowOf(email).getResultIntent());
        assertEquals("dave@example.com", text(profile, R.id.textEmail));
        assertEquals("dave@example.com", UserManager.obtainInstance().getEmail());
    }

    /** Waits for the main screen's guest sign-in that follows a sign-out, then clears the log. */
    static void awaitGuestSignIn(BackendStandIn server) throws Exception {
        // A guest sign-in is recognised by type "1" in the sign-in request.
        AppTest.idleUntil(() -> server.lastRequest("POST /users/signIn") != null
                && "1".equals(server.lastRequest("POST /users/signIn").params.get("type")), 10_000);
        // Pauses 500 ms before clearing, so that work following the guest sign-in has time to run
        // first.
        AppTest.idleFor(() -> false, 500);
        server.clearLog();
    }

    /** Start, sign in through the sign-in screen, and open the profile from the drawer header. */
    static UserInfoActivity openProfile(BackendStandIn server, String username, String password) throws Exception {
        // startMain is called for its effects; the screen used is the one
        // startMainFromNotification returns.
        AccountTest.startMain(server);
        MainActivity main = AccountTest.startMainFromNotification();
        // While signed out, the header opens the sign-in screen; after sign-in, the second click
        // must open UserInfoActivity.
        headerOf(main).performClick();
        SignInActivity signIn = AppTest.follow(AppTest.nextStartedActivity(5_000));
        AccountTest.signIn(signIn, username, password);
        AppTest.idleUntil(signIn::isFinishing, 10_000);
        assertTrue(UserManager.obtainInstance().isUpgradeEligible());
        headerOf(main).performClick();
        Intent intent = AppTest.nextStartedActivity(5_000);
        assertNotNull(intent);
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Cleared so that each caller sees only the requests made from the profile onward.
        server.clearLog();
        return AppTest.follow(intent);
    }
}
