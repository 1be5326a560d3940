/*
 * Robolectric tests of push messaging. The first test signs a new account in from the main
 * screen's header and checks that the app then posts its messaging token to the backend's binding
 * endpoint under that account. The second test hands a "vip.due" message to
 * CustomFirebaseMessagingService and checks that its notification shows and that tapping it opens
 * VipActivity. Each test starts its own backend in `server`, and the @After method stops it.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.server.CustomFirebaseMessagingService;
import com.ixletro.app.vpn.ui.user.VipActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: a message handed to the app's service shows its notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Stays null if a test fails before starting the backend, which is why stopServer checks it.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void afterASignInThePushTokenIsBoundAtTheBackend() throws Exception {
        server = AppTest.startBackend();
        AccountTest.signUpDirectly(server, "pat@example.com", "secret1");
        AccountTest.startMain(server);
        // The MainActivity whose header is clicked next; the click starts SignInActivity.
        MainActivity main = AccountTest.startMainFromNotification();
        AccountTest.headerOf(main).performClick();
        SignInActivity signIn = AppTest.follow(AppTest.nextStartedActivity(5_000));
        // Cleared just before signing in, so the check at the end only sees events from this
        // sign-in.
        FirebaseAnalytics.clearRecordedEvents();
        AccountTest.signIn(signIn, "pat@example.com", "secret1");

        // The binding is sent asynchronously after the sign-in, so the test polls the request log
        // for up to 10 s before reading it.
        AppTest.idleUntil(() -> server.lastRequest("POST /users/firebase/binding") != null, 10_000);
        BackendStandIn.Recorded bound = server.lastRequest("POST /users/firebase/binding");
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), bound.params.get("token"));
        // Compares accounts, not raw tokens: the session token on the binding request and the
        // token stored by UserManager must map to the same account on the backend.
        assertEquals(server.accountOfToken(UserManager.obtainInstance().getToken()), server.accountOfToken(bound.token));
        // analytics: the sign-in's event reached the analytics stand-in
        assertTrue(FirebaseAnalytics.recordedEvents().toString(),
                FirebaseAnalytics.recordedEvents().stream().anyMatch(e -> e.name.equals("click_sign_in")));
    }

    @Test
    public void aVipDueMessageShowsItsNotificationAndATapOpensTheVipScreen() throws Exception {
        server = AppTest.startBackend();
        SupportTestSupport.startAsGuest(server);
        // Drops the activities the start opened, so the nextStartedActivity call below returns the
        // one started by the notification tap.
        SupportTestSupport.drainStarted();
        Context app = RuntimeEnvironment.getApplication();

        // the messaging stand-in hands the message over as the system would
        Robolectric.buildService(CustomFirebaseMessagingService.class,
                new Intent(app, CustomFirebaseMessagingService.class)
                        .setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                        .putExtra("type", "vip.due"))
                .create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 10032 is the id the test expects the service to post under; getNotification returns null
        // if nothing was posted under it.
        Notification shown = shadowOf(manager).getNotification(10032);
        assertNotNull(shown);
        assertEquals(app.getString(R.string.notify_vip_due_title), shadowOf(shown).getContentTitle().toString());

        // Fires the notification's PendingIntent the way a tap would.
        shown.contentIntent.send();
        Intent opened = AppTest.nextStartedActivity(5_000);
        assertEquals(VipActivity.class.getName(), opened.getComponent().getClassName());
        // Creates the opened VipActivity, so the test also fails if that screen cannot start.
        AppTest.follow(opened);
    }
}
