/*
 * Tests signing in with a Google account and binding one from the profile, using an account preset
 * in GoogleAuthHelper and a BackendStandIn server for the API. Each flow clicks a Google row and
 * checks the started sign-in action. It then delivers RESULT_OK to the waiting activity by hand
 * and checks the server's recorded parameters and the UserManager state. The three cases are an
 * account already bound to a user, an unbound account that gets a binding panel, and binding from
 * the profile with a conflict confirmed by force. shownDialog finds a showing dialog by its
 * message text.
 */
package com.ixletro.app;

import static com.ixletro.app.AccountTest.click;
import static com.ixletro.app.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.user.PlatformSignInActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.UserInfoActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: sign in with the platform account, and the profile with bound platforms. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAccountTest {
    private BackendStandIn server;

    @After
    public void stopServer() throws Exception {
        // Clears the preset account and signs out of Google, then out of the app, so no account
        // carries into the next test.
        GoogleAuthHelper.presetAccountForTest(null);
        GoogleAuthHelper.getInstance().signOut(RuntimeEnvironment.getApplication());
        AccountTest.signOutAfterTest();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theGoogleRowSignsInWithThePlatformAccount() throws Exception {
        server = AppTest.startBackend();
        // Seeds Gina bound to platform id g-1 with the preset account's address, so the platform
        // sign-in finds an existing user.
        AccountTest.seedAccount(server, "Gina", "secret1", null, "g-1", "gina@example.com");
        GoogleAuthHelper.presetAccountForTest(GoogleAuthHelper.accountForTest("g-1", "Gina", "gina@example.com"));
        MainFreeActivity main = AccountTest.startMain(server);
        SignInActivity signIn = AccountTest.openSignIn(main);
        server.clearLog();
        click(signIn, R.id.layoutGoogle);
        // The Google row starts PlatformSignInActivity, which in turn starts the Google sign-in
        // action.
        Intent platformIntent = AppTest.nextStartedActivity(5_000);
        PlatformSignInActivity platform = AppTest.follow(platformIntent);
        Intent google = AppTest.nextStartedActivity(5_000);
        assertEquals(GoogleAuthHelper.ACTION_SIGN_IN, google.getAction());

        // Returns RESULT_OK with null data to the platform screen; the parameters checked below
        // then carry the preset account's id, name and address.
        shadowOf(platform).receiveResult(google, Activity.RESULT_OK, null);
        AppTest.idleUntil(platform::isFinishing, 10_000);
        // Type 11 with platformBinding 1 is the sign-in sent for a bound platform account; the
        // avatar is sent empty.
        assertEquals(Map.of("type", "11", "nickname", "Gina", "avatar", "", "platformBinding", "1",
                "platformId", "g-1", "platformAccount", "gina@example.com"),
                server.lastRequest("POST /users/signIn").params);
        assertEquals(Activity.RESULT_OK, shadowOf(platform).getResultCode());
        assertTrue(UserManager.obtainInstance().isUpgradeEligible());
        assertEquals("Gina", UserManager.obtainInstance().getNickname());
        assertEquals("gina@example.com", UserManager.obtainInstance().getPlatformAccount());

        // The sign-in screen must finish once the platform screen reports OK.
        shadowOf(signIn).receiveResult(platformIntent, Activity.RESULT_OK, null);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void anUnboundGoogleAccountGetsThePanelAndCancelMakesItsOwnAccount() throws Exception {
        server = AppTest.startBackend();
        GoogleAuthHelper.presetAccountForTest(GoogleAuthHelper.accountForTest("g-1", "Gina", "gina@example.com"));
        SignInActivity signIn = AccountTest.openSignIn(AccountTest.startMain(server));
        click(signIn, R.id.layoutGoogle);
        PlatformSignInActivity platform = AppTest.follow(AppTest.nextStartedActivity(5_000));
        shadowOf(platform).receiveResult(AppTest.nextStartedActivity(5_000), Activity.RESULT_OK, null);
        // With no seeded user, the sign-in with platformBinding 1 does not finish the screen.
        // Instead it hides the loading layout and retitles the screen to user_binding_sign.
        AppTest.idleUntil(() -> platform.findViewById(R.id.layoutLoading).getVisibility() == View.GONE, 10_000);
        assertEquals("1", server.lastRequest("POST /users/signIn").params.get("platformBinding"));
        assertEquals(platform.getString(R.string.user_binding_sign), platform.getTitle().toString());
        assertFalse(platform.isFinishing());
        // Counted before cancelling, so the cancel must add exactly one account.
        int accounts = server.accountCount();

        // Cancel sends the sign-in again with platformBinding 0, which creates an account named
        // from the Google profile and finishes with OK.
        click(platform, R.id.btnCancel);
        AppTest.idleUntil(platform::isFinishing, 10_000);
        assertEquals("0", server.lastRequest("POST /users/signIn").params.get("platformBinding"));
        assertEquals(accounts + 1, server.accountCount());
        assertEquals(Activity.RESULT_OK, shadowOf(platform).getResultCode());
        assertEquals("Gina", UserManager.obtainInstance().getNickname());
        assertEquals("gina@example.com", UserManager.obtainInstance().getPlatformAccount());
    }

    @Test
    public void theProfileShowsTheAccountAndBindsAnotherGoogleAccount() throws Exception {
        server = AppTest.startBackend();
        // al already owns g-2, so binding g-2 to alice later conflicts.
        AccountTest.seedAccount(server, "al", "secret1", null, "g-2", "al@other.example");
        AccountTest.seedAccount(server, "alice", "secret1", "alice@example.com", "g-1", "alice@gmail.com");
        UserInfoActivity profile = PasswordTest.openProfile(server, "alice", "secret1");

        // The platform list loads after the profile opens, so the test waits for its request and
        // then for the bound address to show.
        AppTest.idleUntil(() -> server.log().contains("GET /users/platforms"), 10_000);
        AppTest.idleUntil(() -> "alice@gmail.com".equals(text(profile, R.id.textGoogle)), 5_000);
        assertEquals("alice", text(profile, R.id.textName));
        assertEquals("Normal", text(profile, R.id.textLevel));
        assertEquals("alice@example.com", text(profile, R.id.textEmail));

        GoogleAuthHelper.presetAccountForTest(GoogleAuthHelper.accountForTest("g-2", "Al", "al@gmail.com"));
        click(profile, R.id.layoutGoogle);
        Intent google = AppTest.nextStartedActivity(5_000);
        assertEquals(GoogleAuthHelper.ACTION_SIGN_IN, google.getAction());
        shadowOf(profile).receiveResult(google, Activity.RESULT_OK, null);
        AppTest.idleUntil(() -> server.lastRequest("POST /users/platform") != null, 10_000);
        // The first attempt sends force 0, and platformAccount holds the display name "Al", not
        // the address.
        assertEquals(Map.of("type", "11", "force", "0", "platformId", "g-2", "platformAccount", "Al"),
                server.lastRequest("POST /users/platform").params);

        // The conflict shows as a dialog whose message is dialog_platform_binding_exist_format
        // with Google in both slots. Its positive button resends with force 1, after which the row
        // shows Al and a success toast appears.
        String message = profile.getString(R.string.dialog_platform_binding_exist_format, "Google", "Google");
        AppTest.idleUntil(() -> shownDialog(message) != null, 5_000);
        Dialog exists = shownDialog(message);
        assertTrue(exists instanceof AlertDialog);
        ((AlertDialog) exists).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.idleUntil(() -> "Al".equals(text(profile, R.id.textGoogle)), 10_000);
        assertEquals("1", server.lastRequest("POST /users/platform").params.get("force"));
        assertEquals(profile.getString(R.string.success_binding_platform), ShadowToast.getTextOfLatestToast());
    }

    /** The showing dialog with this message, or null. */
    static Dialog shownDialog(String message) {
        // Scans every dialog Robolectric recorded as shown and keeps only those still showing
        // whose android.R.id.message text equals message exactly; returns the first such dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.view.View text = d.findViewById(android.R.id.message);
            if (d.isShowing() && text instanceof android.widget.TextView
                    && message.equals(((android.widget.TextView) text).getText().toString())) {
                return d;
            }
        }
        return null;
    }
}
