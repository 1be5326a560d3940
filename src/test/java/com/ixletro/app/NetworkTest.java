/*
 * Checks the request layer against BackendStandIn. With an account signed up directly and the main
 * screen started, the line request logged after the sign-in post must carry the guest token, and
 * no "__need_token" suffix may reach the server. Signing in through the drawer header with a wrong
 * password must then show the server's message as a toast.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The network layer (Interceptors.defaultInterceptor): the token on signed-in calls, a refusal as ApiException. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theGuestTokenRidesOnSignedInCallsAndAWrongPasswordShowsTheBackendsMessage() throws Exception {
        server = AppTest.startBackend();
        AccountTest.signUpDirectly(server, "bob@example.com", "secret1");
        AccountTest.startMain(server);
        String guest = UserManager.obtainInstance().getToken();
        // Waits until a line request is logged after the first sign-in post, so the token checked
        // is the one sent after that point.
        AppTest.idleUntil(() -> server.log().lastIndexOf("GET /connect/line")
                > server.log().indexOf("POST /users/signIn"), 10_000);
        // declared as /connect/line__need_token: the suffix is gone and the token is in its header
        assertEquals(guest, server.lastRequest("GET /connect/line").token);
        assertFalse(server.log().toString(), server.log().toString().contains("__need_token"));

        MainActivity main = AccountTest.startMainFromNotification();
        AccountTest.headerOf(main).performClick();
        Intent intent = AppTest.nextStartedActivity(5_000);
        SignInActivity signIn = AppTest.follow(intent);
        AccountTest.signIn(signIn, "bob@example.com", "wrong12");
        AppTest.idleUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The failed sign-in leaves the stored token as the guest one.
        assertEquals(guest, UserManager.obtainInstance().getToken());
    }
}
